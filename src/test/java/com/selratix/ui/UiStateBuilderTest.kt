/*
 * Tests buildUiState, which turns a CoreDatasetSnapshot, UiQueryInputs, DisplayPreferences and a
 * current minute into trip, departure, directory and map state. Three fixed stops are shared by
 * every test. Each test adds routes through route(), which appends to the mutable routes list and
 * departure map that state() passes in. So routes must be added before state() is called. state()
 * defaults to 10:00 (600), no selection, the ALL filter and BY_ROUTES sorting.
 */
package com.selratix.ui

import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.TimetableRouteEntity
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.viewmodel.CoreDatasetSnapshot
import com.selratix.ui.viewmodel.StopFilterMode
import com.selratix.ui.viewmodel.StopSortMode
import com.selratix.ui.viewmodel.UiQueryInputs
import com.selratix.ui.viewmodel.buildUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UiStateBuilderTest {
    private val stops = listOf(
        BusStopEntity("KMT-S0045", "Central Bus Stand", "मध्यवर्ती बसस्थानक", "b", 1, 8, 40, "CENTRAL"),
        BusStopEntity("S2", "rankala Stand", "रंकाळा", "b", 2, 6, 30, "KALAMBA_WEST"),
        BusStopEntity("S3", "Kagal", "कागल", "b", 3, 2, 10, "KAGAL_SOUTH"),
    )
    private val routes = mutableListOf<TimetableRouteEntity>()
    private val departures = mutableMapOf<Int, List<BusDepartureEntity>>()

    /**
     * Ids start at 1 in insertion order, so assertions name routes by the order they were added.
     * Each route's Marathi destination is its name plus "-mr". Each minute value becomes an
     * "HH:mm" row, so 602 gives "10:02". The lowest and highest minutes are passed as the seventh
     * and eighth arguments, or null when there are no times.
     */
    private fun route(stopId: String, destination: String, vararg times: Int) {
        val id = routes.size + 1
        routes += TimetableRouteEntity(id, stopId, destination, "$destination-mr", times.size, 0, times.minOrNull(), times.maxOrNull())
        departures[id] = times.mapIndexed { i, t -> BusDepartureEntity(0, id, stopId, i + 1, "%02d:%02d".format(t / 60, t % 60), t, false) }
    }

    private fun state(
        now: Int = 600,
        from: String? = null,
        to: String = "",
        query: String = "",
        filter: StopFilterMode = StopFilterMode.ALL,
        sort: StopSortMode = StopSortMode.BY_ROUTES,
        mapStop: String? = null,
        favourites: Set<String> = emptySet(),
    ) = buildUiState(
        true,
        CoreDatasetSnapshot(stops, routes, departures, null, favourites, emptySet(), emptyList()),
        UiQueryInputs(from, to, query, filter, sort, null, mapStop),
        DisplayPreferences(),
        now,
    )

    @Test
    fun departingSoonKeepsTheSoonestRoutePerPairSoonestFirst() {
        // At 600, routes 3 (601) and 1 (602) share a stop and destination, and only route 3 is
        // expected to remain.
        route("KMT-S0045", "Zilla Parishad", 602)
        route("KMT-S0045", "Ajara", 900)
        route("KMT-S0045", "Zilla Parishad", 601)
        route("S2", "Kagal", 540)
        // The twelve S3 routes at 700 to 711 follow; Kagal at 540 has already left, and Ajara at
        // 900 is expected to be left out.
        repeat(12) { route("S3", "Place $it", 700 + it) }

        val soon = state(now = 600).departingSoonRoutes

        assertEquals(12, soon.size)
        assertEquals(listOf(3, 5, 6), soon.take(3).map { it.route.routeId })
        assertTrue(soon.none { it.route.destinationEnglish == "Ajara" || it.route.destinationEnglish == "Kagal" })
    }

    @Test
    fun tripPlannerMatchesFromStopAndDestinationInEitherLanguage() {
        route("KMT-S0045", "Kagal", 700)
        route("KMT-S0045", "Rankala", 700)
        route("S2", "Kagal", 700)

        // With no destination typed, no route matches.
        assertTrue(state().matchingTripRoutes.isEmpty())
        // " kagal-MR " is expected to match the Marathi "Kagal-mr", so the query is trimmed and
        // matched case-insensitively.
        assertEquals(listOf(1), state(from = "KMT-S0045", to = " kagal-MR ").matchingTripRoutes.map { it.route.routeId })
        // Without a from stop, every route to Kagal matches from any stop.
        assertEquals(listOf(1, 3), state(to = "Kagal").matchingTripRoutes.map { it.route.routeId })
        // Typing a destination narrows the offered origins to stops that reach it.
        assertEquals(listOf("KMT-S0045", "S2"), state(to = "Kagal").availableFromStops.map { it.stopId })
        assertEquals(listOf("Kagal", "Rankala"), state(from = "KMT-S0045").availableDestinations.map { it.english })
    }

    @Test
    fun stopDirectoryFiltersSearchesAndSorts() {
        route("S3", "Gandhinagar", 700)

        // MAJOR_HUBS is expected to keep the 8- and 6-route stops and drop the 2-route one.
        assertEquals(listOf("KMT-S0045", "S2"), state(filter = StopFilterMode.MAJOR_HUBS).filteredStops.map { it.stop.stopId })
        assertEquals(listOf("S3"), state(filter = StopFilterMode.FAVORITES, favourites = setOf("S3")).filteredStops.map { it.stop.stopId })
        // A stop is found by a destination of its routes too.
        assertEquals(listOf("S3"), state(query = "gandhi").filteredStops.map { it.stop.stopId })
        assertEquals(listOf("Central Bus Stand", "Kagal", "rankala Stand"), state(sort = StopSortMode.ALPHABETICAL).filteredStops.map { it.stop.stopNameEnglish })
        // The default BY_ROUTES sort is expected to run from most routes to fewest.
        assertEquals(listOf(8, 6, 2), state().filteredStops.map { it.stop.routeCount })
        // majorHubs holds only the central stand, although the MAJOR_HUBS filter also kept S2.
        assertEquals(listOf("KMT-S0045"), state().majorHubs.map { it.stop.stopId })
    }

    @Test
    fun mapKeepsAShownStopElseFallsBackToTheCentralStand() {
        assertEquals("S3", state(mapStop = "S3").selectedMapStopId)
        // An id that matches no stop is expected to fall back to KMT-S0045.
        assertEquals("KMT-S0045", state(mapStop = "gone").selectedMapStopId)
    }
}
