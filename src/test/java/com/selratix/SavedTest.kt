/*
 * Covers the Saved tab: the empty state and dataset audit, favourites added from stop detail and
 * then removed, and the preferences for 24-hour time, Marathi-first names and theme. Favourites
 * are confirmed through the view model's state as well as on screen. Preferences are checked again
 * after the activity is recreated, both in state and in how Home renders names and times.
 */
package com.selratix

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selratix.data.repository.AppThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SavedTest : AppTest() {
    @Test
    fun savedItemsUnsaveAndTheEmptyState() {
        startHome()
        tab("nav_saved")
        compose.onNodeWithText("Nothing saved yet").assertIsDisplayed()
        scrollToTag("saved_list", "dataset_audit_card")
        // The audit card counts the seeded dataset, 58 stops. ShellTest reads the same count from
        // the database.
        compose.onNodeWithText("Stops: 58").assertIsDisplayed()

        tab("nav_stops")
        compose.onNodeWithTag("stop_card_KMT-S0045").performClick()
        // Passing null scrolls the screen's only scrollable list, the stop detail's, to the
        // route's favourite button.
        scrollToTag(null, "route_fav_150").performClick()
        compose.onNodeWithTag("stop_detail_fav_button").performClick()
        compose.onNodeWithTag("stop_detail_back_button").performClick()

        tab("nav_saved")
        waitForTag("stop_card_KMT-S0045")
        // Both saved cards must appear, and each is polled for up to 60 s.
        waitForTag("route_card_150")
        compose.onNodeWithTag("route_card_150").performClick()
        waitForText("Route 150")
        compose.onNodeWithTag("route_detail_back_button").performClick()

        compose.onNodeWithTag("stop_fav_KMT-S0045").performClick()
        compose.onNodeWithTag("route_fav_150").performClick()
        // Unsaving from the Saved tab is confirmed in state before the empty text is looked for.
        compose.waitUntil(5_000) { uiState().favoriteStops.isEmpty() && uiState().favoriteRoutes.isEmpty() }
        scrollToText("saved_list", "Nothing saved yet").assertIsDisplayed()
    }

    @Test
    fun preferencesPersistAndTakeEffect() {
        startHome()
        tab("nav_saved")
        scrollToTag("saved_list", "pref_24h_switch").performClick()
        compose.onNodeWithTag("pref_lang_marathi").performClick()
        compose.onNodeWithTag("pref_theme_DARK").performClick()
        // Waits for the last of the three changes to reach the state before the activity is
        // recreated.
        compose.waitUntil(5_000) { uiState().preferences.themeMode == AppThemeMode.DARK }

        compose.activityRule.scenario.recreate()
        startHome()
        tab("nav_saved")
        scrollToTag("saved_list", "pref_24h_switch").assertIsOn()
        assertTrue(uiState().preferences.marathiFirst)
        assertEquals(AppThemeMode.DARK, uiState().preferences.themeMode)

        tab("nav_home")
        // With Marathi first, the central stand chip shows its Marathi name.
        compose.onNodeWithTag("quick_from_chip_KMT-S0045").assertTextEquals("मध्यवर्ती बस स्थानक (सीबीएस)")
        scrollToText("home_list", "Departing soon")
        val clockTimes = Regex("""\d{1,2}:\d\d( [AP]M)?""")
        val shown = uiState().departingSoonRoutes.first().route.routeId
        val card = compose.onNodeWithTag("departing_soon_$shown").fetchSemanticsNode()
        val times = card.config[androidx.compose.ui.semantics.SemanticsProperties.Text].map { it.text }.filter { clockTimes.matches(it) }
        // The regex takes clock texts such as 17:50 or 5:50 PM. With 24-hour time on, at least one
        // must show and none may end in M.
        assertTrue(times.isNotEmpty() && times.none { it.endsWith("M") })
    }
}
