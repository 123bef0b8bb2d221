/*
 * Exercises TransitRepository under Robolectric against an in-memory Room SelraTixDatabase. The
 * companion builders for stop summaries, route summaries and the schematic network take plain
 * entity lists. Route detail, recent searches and favourites go through the DAO and the
 * repository's flows instead. Each test instance builds its own database and closes it afterwards,
 * so no rows leak between tests. The stop, route and departure helpers fill the entity
 * constructors positionally with fixed filler values.
 */
package com.selratix.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DatasetMetadataEntity
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.local.SelraTixDatabase
import com.selratix.data.local.TimetableRouteEntity
import com.selratix.data.repository.TransitRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransitRepositoryTest {
    /**
     * The same name fills both name arguments; the sixth argument is the route count, and the
     * seventh is five times that.
     */
    private fun stop(id: String, name: String, routes: Int, corridor: KolhapurCorridor = KolhapurCorridor.CENTRAL) =
        BusStopEntity(id, name, name, "board", 1, routes, routes * 5, corridor.code)

    private fun route(id: Int, stopId: String, destination: String, departures: Int = 5) =
        TimetableRouteEntity(id, stopId, destination, destination, departures, 0, 360, 1200)

    /**
     * Every row is placed at stop "S1" with id 0, whatever its route; minutes come from the text,
     * so "09:30" gives 570.
     */
    private fun departure(routeId: Int, time: String, sequence: Int = 1, placeholder: Boolean = false) =
        BusDepartureEntity(0, routeId, "S1", sequence, time, time.substringBefore(':').toInt() * 60 + time.substringAfter(':').toInt(), placeholder)

    /**
     * A new JUnit instance per test means a new empty database each time. Main-thread queries are
     * allowed because the runBlocking tests call the DAO on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), SelraTixDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val repository = TransitRepository(ApplicationProvider.getApplicationContext(), database.transitDao())

    @After
    fun close() = database.close()

    @Test
    fun stopSummariesTakeTheSoonestRouteAndCountDuplicateNamesIgnoringCase() {
        val stops = listOf(stop("S1", "Rankala", 2), stop("S2", "RANKALA", 1))
        val routes = listOf(route(1, "S1", "Kagal"), route(2, "S1", "Shiroli"), route(3, "S2", "Padali"))
        val departures = mapOf(1 to listOf(departure(1, "09:00")), 2 to listOf(departure(2, "08:30")))

        // At 08:00 (480), S1's routes leave at 09:00 and 08:30, so Shiroli wins at 30 minutes. S2
        // has no departures and gets null. "Rankala" and "RANKALA" both count as duplicates, and
        // only S2 is in the favourite set.
        val summaries = TransitRepository.buildStopSummaries(stops, routes, departures, setOf("S2"), 8 * 60)

        assertEquals("Shiroli", summaries[0].soonestDestination)
        assertEquals(30, summaries[0].soonestDeparture!!.minutesUntil)
        assertEquals(listOf(true, true), summaries.map { it.hasDuplicateName })
        assertEquals(listOf(false, true), summaries.map { it.isFavorite })
        assertEquals(null, summaries[1].soonestDeparture)
    }

    @Test
    fun routeSummariesDropRoutesWhoseStopIsUnknown() {
        // Route 2 points at S9, which is missing from the stop map, so it is expected to be
        // dropped; route 1 is in the favourite set {1}, and now is 0.
        val summaries = TransitRepository.buildRouteSummaries(
            mapOf("S1" to stop("S1", "Rankala", 1)),
            listOf(route(1, "S1", "Kagal"), route(2, "S9", "Nowhere")),
            emptyMap(),
            setOf(1),
            0,
        )
        assertEquals(listOf(1), summaries.map { it.route.routeId })
        assertTrue(summaries.single().isFavorite)
    }

    @Test
    fun schematicNetworkFiltersByCorridorAnchorsHubsAndMergesEdgesBothWays() {
        val stops = listOf(
            stop("KMT-S0045", "Central Bus Stand", 12),
            stop("S2", "Kagal Stand", 4, KolhapurCorridor.KAGAL_SOUTH),
            stop("S3", "Shiroli MIDC", 3, KolhapurCorridor.SHIROLI_NORTH),
        )
        val routes = listOf(
            route(1, "KMT-S0045", "Kagal Stand", departures = 10),
            route(2, "S2", "Central Bus Stand", departures = 6),
            route(3, "S3", "Pune"),
        )

        // A null corridor means no filter; KMT-S0045 is expected at the fixed normalised point
        // (0.52, 0.48).
        val all = TransitRepository.buildSchematicNetwork(stops, routes, null)
        assertEquals(0.52f to 0.48f, all.nodes.first { it.stop.stopId == "KMT-S0045" }.let { it.normX to it.normY })
        // Routes 1 and 2 run opposite ways between the same two stops and are expected to merge
        // into one edge: 2 routes and 10 + 6 = 16 departures. Route 3's "Pune" matches no stop, so
        // it adds no edge.
        val edge = all.edges.single()
        assertEquals("KMT-S0045" to "S2", edge.fromStopId to edge.toStopId)
        assertEquals(2 to 16, edge.routeCount to edge.totalDepartures)
        // The merged edge takes the Kagal corridor rather than CENTRAL.
        assertEquals(KolhapurCorridor.KAGAL_SOUTH, edge.corridor)

        val kagal = TransitRepository.buildSchematicNetwork(stops, routes, KolhapurCorridor.KAGAL_SOUTH)
        // The corridor's own stops come first, then the busiest central stops.
        assertEquals(listOf("S2", "KMT-S0045"), kagal.nodes.map { it.stop.stopId })
    }

    @Test
    fun routeDetailMarksNextPassedAndPlaceholderSlotsAndSplitsNotes() = runBlocking {
        // The departures are out of time order, repeat 09:30 and include an 08:00 placeholder; the
        // notes include one with no time, one for "All timings" and one for 09:30.
        database.transitDao().seedAll(
            DatasetMetadataEntity(1, "d", "", 1, 1, 1, 1, 5, 3, ""),
            listOf(stop("S1", "Rankala", 1)),
            listOf(route(7, "S1", "Kagal")),
            listOf(
                departure(7, "06:00", 1), departure(7, "09:30", 2), departure(7, "07:15", 3),
                departure(7, "09:30", 4), departure(7, "08:00", 5, placeholder = true),
            ),
            listOf(
                DepartureNoteEntity(routeId = 7, stopId = "S1", time24h = null, noteMarathi = "", noteEnglish = "Via Mahadwar"),
                DepartureNoteEntity(routeId = 7, stopId = "S1", time24h = "All timings", noteMarathi = "", noteEnglish = "Carry change"),
                DepartureNoteEntity(routeId = 7, stopId = "S1", time24h = "09:30", noteMarathi = "", noteEnglish = "Via Rankala"),
            ),
        )
        // Marking route 7 as a favourite before observing makes the detail's isFavorite true.
        repository.toggleFavoriteRoute(7)

        // flowOf supplies a single current minute of 07:30 (450), so the first emitted detail is
        // already final.
        val detail = repository.observeRouteDetail(7, flowOf(7 * 60 + 30)).first()!!

        // Slots are expected in source sequence order, not sorted by time.
        assertEquals(listOf("06:00", "09:30", "07:15", "09:30", "08:00"), detail.departures.map { it.time24h })
        // Only the first 09:30 is the next bus; the placeholder at 08:00 is skipped.
        assertEquals(listOf(false, true, false, false, false), detail.departures.map { it.isNextUpcoming })
        // Only 06:00 and 07:15 fall before 07:30.
        assertEquals(listOf(true, false, true, false, false), detail.departures.map { it.isPastToday })
        // The note with no time and the "All timings" note are expected as general notes.
        assertEquals(listOf("Via Mahadwar", "Carry change"), detail.generalNotes.map { it.noteEnglish })
        // The 09:30 note is attached to both 09:30 slots.
        assertEquals(listOf(0, 1, 0, 1, 0), detail.departures.map { it.notes.size })
        // The repeated 09:30 sets the duplicate flag, and 07:15 after 09:30 sets the unsorted
        // flag.
        assertTrue(detail.hasDuplicateTimings && detail.isSourceUnsorted && detail.isFavorite)
        // An unknown route id gives null.
        assertEquals(null, repository.observeRouteDetail(99, flowOf(0)).first())
    }

    @Test
    fun recentSearchesMoveARepeatToTheTopAndIgnoreBlankOnes() = runBlocking {
        // The sleeps keep the saved times apart, so the newest-first order is defined.
        repository.recordRecentSearch("S1", " Rankala ", "Kagal")
        Thread.sleep(5)
        repository.recordRecentSearch(null, "Any Stop", "Padali")
        Thread.sleep(5)
        // After trimming, this matches the first search ("Rankala" to "Kagal"), so it is expected
        // to replace it at the top with the new stop id S2.
        repository.recordRecentSearch("S2", "Rankala", " Kagal ")
        // A search whose labels are blank after trimming is not stored.
        repository.recordRecentSearch(null, "  ", " ")

        val recent = repository.recentSearches.first()
        assertEquals(listOf("Rankala" to "Kagal", "Any Stop" to "Padali"), recent.map { it.fromLabel to it.toQuery })
        assertEquals("S2", recent.first().fromStopId)

        // Clearing is expected to leave the flow empty.
        repository.clearRecentSearches()
        assertTrue(repository.recentSearches.first().isEmpty())
    }

    @Test
    fun favouriteToggleAddsThenRemoves() = runBlocking {
        // The first toggle adds S1 and the second removes it.
        repository.toggleFavoriteStop("S1")
        assertEquals(listOf("S1"), repository.favoriteStops.first().map { it.stopId })
        repository.toggleFavoriteStop("S1")
        assertFalse(repository.favoriteStops.first().any { it.stopId == "S1" })
    }
}
