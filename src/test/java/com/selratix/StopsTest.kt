/*
 * Tests the Stops tab and stop detail. On the list it covers search, filter chips, sort order and
 * favourites. On detail it covers the route list, its filter, favourites, opening a route and the
 * locate-in-maps intent. Results are checked both by stop_card_ and route_card_ tags in tree order
 * and by the view model's filteredStops and favourites. The maps check reads the intent
 * Robolectric records, then makes activity resolution strict so the no-maps toast can be seen.
 */
package com.selratix

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StopsTest : AppTest() {
    @Test
    fun stopsSearchFilterSortAndFavourite() {
        startHome()
        tab("nav_stops")
        // KMT-S0045 heads the list in its default order.
        assertEquals("stop_card_KMT-S0045", tagsStartingWith("stop_card_").first())

        compose.onNodeWithTag("stops_search_input").performTextInput("rankala")
        compose.waitForIdle()
        // The stand itself, and stops with a route to it.
        assertTrue(tagsStartingWith("stop_card_").containsAll(listOf("stop_card_KMT-S0006", "stop_card_KMT-S0045")))
        // Every remaining stop has rankala in its English name or its sample destinations,
        // ignoring case.
        assertTrue(uiState().filteredStops.all { s -> "rankala" in (s.stop.stopNameEnglish + s.sampleDestinations).lowercase() })
        compose.onNodeWithTag("stops_search_clear").performClick()

        compose.onNodeWithTag("stop_filter_MAJOR_HUBS").performClick()
        compose.waitForIdle()
        // The major-hubs filter leaves eight of the 58 stops.
        assertEquals(8, uiState().filteredStops.size)
        compose.onNodeWithTag("stop_filter_ALL").performClick()

        compose.onNodeWithTag("stop_sort_ALPHABETICAL").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Ambabai Temple").assertIsDisplayed()
        // Returns to route-count order, so the favourites step sees the default sort.
        compose.onNodeWithTag("stop_sort_BY_ROUTES").performClick()

        compose.onNodeWithTag("stop_fav_KMT-S0045").performClick()
        compose.onNodeWithTag("stop_filter_FAVORITES").performClick()
        // With favourites only, the central stand must be the only card.
        compose.waitUntil(5_000) { tagsStartingWith("stop_card_") == listOf("stop_card_KMT-S0045") }
    }

    @Test
    fun stopDetailListsFiltersFavouritesOpensRoutesAndLocates() {
        startHome()
        tab("nav_stops")
        compose.onNodeWithTag("stop_card_KMT-S0045").performClick()
        waitForText("Routes from this stop (12)")

        compose.onNodeWithTag("stop_detail_filter_input").performTextInput("kagal")
        // The filter matches destinations: kagal leaves only route 150 of the twelve.
        waitForText("Routes from this stop (1)")
        assertEquals(listOf("route_card_150"), tagsStartingWith("route_card_"))
        compose.onNodeWithTag("stop_detail_filter_input").performTextClearance()

        compose.onNodeWithTag("stop_locate_in_maps_button").performClick()
        // Robolectric records the started intent instead of launching a maps app.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The data is percent-encoded, so it is decoded before it is compared with the geo query
        // of the stop name plus Kolhapur.
        assertEquals("geo:0,0?q=Central Bus Stand (CBS), Kolhapur", intent.data.toString().let(android.net.Uri::decode))
        // From here on, Robolectric starts only activities that some installed app resolves. The
        // second tap therefore finds no maps app, and the toast shows.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
        compose.onNodeWithTag("stop_locate_in_maps_button").performClick()
        assertEquals("No maps app is available to open this stop", ShadowToast.getTextOfLatestToast())

        compose.onNodeWithTag("stop_detail_fav_button").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Remove from saved").fetchSemanticsNodes().isNotEmpty() }
        scrollToTag(null, "route_fav_150").performClick()
        // Both favourites are confirmed in state, and the route is polled for up to 5 s.
        compose.waitUntil(5_000) { uiState().favoriteRoutes.map { it.route.routeId } == listOf(150) }
        assertEquals(listOf("KMT-S0045"), uiState().favoriteStops.map { it.stop.stopId })

        // The route card opens route detail for route 150.
        scrollToTag(null, "route_card_150").performClick()
        waitForTag("route_detail_list")
        compose.onNodeWithText("Route 150").assertIsDisplayed()
    }
}
