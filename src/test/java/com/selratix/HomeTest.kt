/*
 * Drives the Home screen's trip planner and lists against the bundled timetable. planTrip is the
 * shared path: pick a from stop inside home_list, type a destination, tap find, then wait for idle
 * so the results are composed before any assertion reads tags. The tests cover direct-route
 * results, swap and reset, the empty result, the recent-search history, and the entries that open
 * route and stop detail.
 */
package com.selratix

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {
    /**
     * fromTag may be a picker row or a quick chip. Either one is scrolled into view in home_list
     * first, so the click lands on a shown node.
     */
    private fun planTrip(fromTag: String, destination: String) {
        scrollToTag("home_list", fromTag).performClick()
        compose.onNodeWithTag("to_dest_input").performTextInput(destination)
        compose.onNodeWithTag("find_buses_button").performClick()
        compose.waitForIdle()
    }

    @Test
    fun tripPlannerShowsDirectRoutesSwapsResetsAndSaysWhenNoneMatch() {
        startHome()
        // The from stop comes from the picker, widened to every stop.
        compose.onNodeWithTag("from_stop_button").performClick()
        scrollToTag("home_list", "show_all_stops_button").performClick()
        planTrip("pick_stop_KMT-S0032", "Kagal")
        // The railway station's one route to Kagal, and none of its others.
        assertEquals(listOf("route_result_104"), tagsStartingWith("route_result_"))

        // Kagal becomes the from stop and the railway station the destination.
        compose.onNodeWithTag("swap_button").performClick()
        compose.onNodeWithTag("to_dest_input").assertTextContains("Railway Station")
        // The swap moves the selection in the view model as well as the text in the fields.
        assertEquals("KMT-S0050", uiState().selectedFromStopId)

        compose.onNodeWithTag("reset_button").performClick()
        compose.onNodeWithTag("from_stop_button").assertIsDisplayed()
        // Reset drops the results as well as the inputs, so no route_result_ tags remain.
        assertTrue(tagsStartingWith("route_result_").isEmpty())

        compose.onNodeWithTag("to_dest_input").performTextInput("Atlantis")
        // A destination that no route serves yields the empty-state text instead of a list.
        compose.onNodeWithTag("find_buses_button").performClick()
        compose.onNodeWithText("No matching routes").assertIsDisplayed()
    }

    @Test
    fun aPlannedTripBecomesARecentSearchThatReappliesAndClears() {
        startHome()
        planTrip("quick_from_chip_KMT-S0045", "Kagal")
        compose.onNodeWithTag("reset_button").performClick()

        // Reset files the planned trip under recent searches as from stop → destination.
        // waitForText polls for up to 20 s for that row.
        waitForText("Central Bus Stand (CBS) → Kagal")
        scrollToText("home_list", "Central Bus Stand (CBS) → Kagal").performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("to_dest_input").assertTextContains("Kagal")
        // Tapping the row refills the destination and reruns the search, which gives route 150
        // alone from the central stand.
        assertEquals(listOf("route_result_150"), tagsStartingWith("route_result_"))

        scrollToTag("home_list", "clear_recent_button").performClick()
        // Clearing removes the whole section, heading included, not just its rows.
        waitUntilGone("Recent searches")
    }

    @Test
    fun departingSoonAndMajorHubsOpenRouteAndStopDetail() {
        startHome()
        scrollToText("home_list", "Departing soon")
        // first() takes the top card in tree order. Its tag suffix is the route id that the detail
        // screen must show.
        val soon = tagsStartingWith("departing_soon_").first()
        scrollToTag("home_list", soon).performClick()
        val routeId = soon.removePrefix("departing_soon_")
        waitForTag("route_detail_list")
        compose.onNodeWithText("Route $routeId").assertIsDisplayed()
        compose.onNodeWithTag("route_detail_back_button").performClick()

        scrollToTag("home_list", "major_hub_KMT-S0053").performClick()
        compose.waitForIdle()
        // A major hub opens stop detail, which shows the stop id.
        compose.onNodeWithText("KMT-S0053").assertIsDisplayed()
    }
}
