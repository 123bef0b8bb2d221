/*
 * Checks route detail: the departure grid's ordering, its time-of-day and notes filters, the
 * board-position labels, the favourite button, back navigation and the route-notes header.
 * openRoute reaches a route from the central stand chip on Home. slotIds reads the grid back as
 * numbers, so an order can be compared with its sorted form. The last assertion checks through the
 * view model that a favourite saved on one route outlives a reset and a second route.
 */
package com.selratix

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteDetailTest : AppTest() {
    private fun openRoute(destination: String, routeId: Int) {
        compose.onNodeWithTag("quick_from_chip_KMT-S0045").performClick()
        compose.onNodeWithTag("to_dest_input").performTextInput(destination)
        compose.onNodeWithTag("find_buses_button").performClick()
        compose.onNodeWithTag("route_result_$routeId", useUnmergedTree = true).performClick()
        waitForTag("route_detail_list")
    }

    /** The slot ids of the grid in reading order; ids grow in the source board's order. */
    private fun slotIds() = tagsStartingWith("slot_").map { it.removePrefix("slot_").toLong() }

    @Test
    fun gridFiltersOrdersNotesFavouriteAndBack() {
        startHome()
        // Route 151's board lists 05:45 09:30 07:15 12:40 09:30 17:50 21:35.
        openRoute("Shiroli MIDC", 151)
        compose.onNodeWithText("The source board lists times out of order.").assertIsDisplayed()
        compose.onNodeWithText("The source board repeats some times.").assertIsDisplayed()
        val chronological = slotIds()
        assertEquals(7, chronological.size)
        // Sorted by clock, position 3's 07:15 comes ahead of position 2's 09:30, so the ids are
        // not ascending.
        assertNotEquals(chronological.sorted(), chronological)
        // Only the chronological grid labels each cell with its board position, such as 07:15's #3.
        compose.onNodeWithText("#3", useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("order_board").performClick()
        compose.waitForIdle()
        // Board order lists the slots in source order, so their ids come out ascending.
        assertEquals(chronological.sorted(), slotIds())
        compose.onNodeWithText("#3", useUnmergedTree = true).assertDoesNotExist()

        compose.onNodeWithTag("tod_filter_EVENING").performClick()
        compose.waitForIdle()
        // The evening bucket keeps only 17:50 and leaves 21:35 out. The default 12-hour clock
        // prints it as 5:50 PM.
        assertEquals(1, slotIds().size)
        compose.onNodeWithText("5:50 PM", useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("tod_filter_ALL").performClick()

        compose.onNodeWithTag("route_detail_fav_button").performClick()
        // Polls until the button's description turns to Remove from saved, instead of assuming the
        // save has landed.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Remove from saved").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("route_detail_back_button").performClick()
        compose.onNodeWithTag("home_list").assertIsDisplayed()

        // Route 160's 09:40 carries a timed "No service" note.
        compose.onNodeWithTag("reset_button").performClick()
        openRoute("Jotiba", 160)
        compose.onNodeWithTag("notes_only_filter").performClick()
        compose.waitForIdle()
        // single() fails unless exactly one slot carries a note, the 09:40.
        val noted = slotIds().single()
        compose.onNodeWithText("No service", useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("slot_$noted").performClick()
        scrollToTag("route_detail_list", "selected_slot_card")
        // The grid cell shows only the short label. The selected slot card further down gives the
        // full note text.
        compose.onNodeWithText("No service on Sundays", useUnmergedTree = true).assertExists()
        // Only route 151 is saved, so its favourite survived leaving the detail and the reset.
        assertTrue(uiState().favoriteRoutes.map { it.route.routeId } == listOf(151))
    }

    @Test
    fun routeNotesShowAboveTheGrid() {
        startHome()
        openRoute("Kagal", 150)
        compose.onNodeWithText("Route notes").assertIsDisplayed()
        compose.onNodeWithText("All", useUnmergedTree = true).assertIsDisplayed()
        compose.onNodeWithTag("route_origin_stop").performClick()
        // The origin stop opens stop detail, whose heading counts 12 routes.
        waitForText("Routes from this stop (12)")
    }
}
