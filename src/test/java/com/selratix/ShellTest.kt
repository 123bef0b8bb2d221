/*
 * Checks the app shell: the first start seeds the offline timetable once, the four bottom tabs
 * switch screens, and the theme preference changes what is drawn. Seeding is verified straight
 * through the DAO. A second ensureSeeded call must leave the departure rows unchanged and equal to
 * the count the metadata records. The theme is judged from one sampled background pixel of the
 * drawn window.
 */
package com.selratix

import android.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selratix.data.local.DatasetSeeder
import com.selratix.data.local.SelraTixDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics gives real pixels for the background samples.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest : AppTest() {
    @Test
    fun firstStartSeedsOnceThenTheFourTabsSwitchScreens() {
        // Checked before startHome, while the seed is still running and its loading text is on
        // screen.
        compose.onNodeWithText("Preparing offline timetable").assertIsDisplayed()
        startHome()
        val dao = SelraTixDatabase.getInstance(compose.activity).transitDao()
        runBlocking {
            assertEquals(58, dao.getStopCount())
            val departures = dao.observeAllDepartures().first().size
            // A second start finds the stops and does not seed again.
            DatasetSeeder.ensureSeeded(compose.activity, dao)
            assertEquals(departures, dao.observeAllDepartures().first().size)
            // The metadata's departureEntryCount must match the rows. The !! fails the test if no
            // metadata row exists.
            assertEquals(departures, dao.observeMetadata().first()!!.departureEntryCount)
        }

        tab("nav_stops")
        compose.onNodeWithText("Bus stops").assertIsDisplayed()
        tab("nav_map")
        compose.onNodeWithText("Network map").assertIsDisplayed()
        tab("nav_saved")
        compose.onNodeWithTag("saved_list").assertIsDisplayed()
        tab("nav_home")
        compose.onNodeWithTag("home_list").assertIsDisplayed()
    }

    @Test
    fun themeFollowsThePreference() {
        startHome()
        // Samples the window at x 4, y 300, a point near the left edge taken as the background.
        fun background() = screenPixels().getPixel(4, 300)
        // Dark means the channel sum is under 384, an average below 128. A pixel of (30, 30, 30)
        // sums to 90 and counts as dark.
        fun isDark(pixel: Int) = Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 128
        compose.waitForIdle()
        assertTrue(!isDark(background()))

        tab("nav_saved")
        scrollToTag("saved_list", "pref_theme_DARK").performClick()
        compose.waitUntil(5_000) { isDark(background()) }
        compose.onNodeWithTag("pref_theme_LIGHT").performClick()
        compose.waitUntil(5_000) { !isDark(background()) }

        // System follows the device's night mode.
        compose.onNodeWithTag("pref_theme_SYSTEM").performClick()
        // Night mode is switched on and the activity recreated, so SYSTEM now resolves to the dark
        // theme.
        RuntimeEnvironment.setQualifiers("+night")
        compose.activityRule.scenario.recreate()
        startHome()
        compose.waitUntil(5_000) { isDark(background()) }
    }
}
