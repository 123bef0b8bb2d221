/*
 * Exercises the network map: the hub inspector, the corridor filter chips, zoom, and tapping a hub
 * on the schematic canvas. Hub counts are read from the "hubs shown" text, and zoom is judged by
 * comparing whole-window bitmaps. The canvas tap is placed from the stop's schematic coordinates.
 * The test ends by following the inspector to route detail and to the stop's timetable.
 */
package com.selratix

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics makes drawing the window produce real pixels, which the zoom checks compare.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest : AppTest() {
    @Test
    fun corridorsZoomAndTheHubInspector() {
        startHome()
        tab("nav_map")
        // The inspector opens on the central stand.
        compose.onNodeWithTag("map_hub_inspector_card").assertIsDisplayed()
        compose.onNodeWithText("KMT-S0045").assertIsDisplayed()
        waitForText("24 hubs shown", substring = true)

        // Kagal South's 11 stops and the five busiest central ones.
        compose.onNodeWithText("KAGAL_SOUTH").performClick()
        waitForText("16 hubs shown", substring = true)
        compose.onNodeWithTag("corridor_chip_all").performClick()
        waitForText("24 hubs shown", substring = true)

        compose.waitForIdle()
        val before = screenPixels()
        compose.onNodeWithTag("map_zoom_in").performClick()
        compose.waitForIdle()
        assertFalse(before.sameAs(screenPixels()))
        compose.onNodeWithTag("map_zoom_out").performClick()
        compose.waitForIdle()
        // Zooming in and then out must give back the exact same bitmap, so one step out has to
        // fully undo one step in.
        assertTrue(before.sameAs(screenPixels()))

        // Dasara Chowk sits at (0.43, 0.43) of the schematic, inside the canvas margins.
        compose.onNodeWithTag("schematic_map_canvas").performTouchInput {
            // Schematic (0.43, 0.43) is mapped through an x offset of 0.08 and span of 0.84, and a
            // y offset of 0.1 and span of 0.8. That gives 0.08 + 0.43 × 0.84 ≈ 0.441 of the width
            // and 0.1 + 0.43 × 0.8 = 0.444 of the height.
            click(Offset(width * (0.08f + 0.43f * 0.84f), height * (0.1f + 0.43f * 0.8f)))
        }
        waitForText("KMT-S0053")
        compose.onNodeWithText("All 9 Routes").assertIsDisplayed()
        // Takes the first id from 192 to 200 that is on screen as text, which is one of the
        // inspector's route buttons. first throws if none of them is shown.
        val routeButton = (192..200).map(Int::toString).first { id ->
            compose.onAllNodes(androidx.compose.ui.test.hasText(id)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(routeButton).performClick()
        waitForText("Route $routeButton")
        compose.onNodeWithTag("route_detail_back_button").performClick()

        compose.onNodeWithTag("map_open_stop_timetable").performClick()
        // The stop timetable lists the same nine routes that the inspector counted.
        waitForText("Routes from this stop (9)")
    }
}
