/*
 * Wraps the transit DAO. It passes the stop, route, departure, metadata and favourite streams
 * straight through and writes favourite toggles and recent searches back. observeRouteDetail joins
 * one route's row, every stop, that route's departures and notes, the favourite routes and a
 * caller-supplied minute-of-day flow into a single RouteDetailData stream, which is rebuilt
 * whenever any of them emits. The companion builders are pure functions over lists the caller has
 * already loaded, with currentMinutes passed in, and they never touch the DAO.
 */
package com.selratix.data.repository

import android.content.Context

import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DatasetMetadataEntity
import com.selratix.data.local.DatasetSeeder
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.local.FavoriteRouteEntity
import com.selratix.data.local.FavoriteStopEntity
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.local.RecentSearchEntity
import com.selratix.data.local.TimetableRouteEntity
import com.selratix.data.local.TransitDao
import com.selratix.data.model.DepartureSlotUi
import com.selratix.data.model.NextDepartureInfo
import com.selratix.data.model.RouteDetailData
import com.selratix.data.model.RouteSummary
import com.selratix.data.model.SchematicEdge
import com.selratix.data.model.SchematicHubNode
import com.selratix.data.model.SchematicNetworkGraph
import com.selratix.data.model.StopSummary
import com.selratix.data.model.TimeFormatUtils

import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The four route-level flows that observeRouteDetail combines first, handed on to the second
 * combine with the favourites and the clock.
 */
private class RouteCoreParts(
    val route: TimetableRouteEntity,
    val stops: List<BusStopEntity>,
    val departures: List<BusDepartureEntity>,
    val notes: List<DepartureNoteEntity>,
)

class TransitRepository(
    private val context: Context,
    private val dao: TransitDao
) {

    /**
     * Streams taken from the DAO once, when the repository is constructed; favoriteRoutes is also
     * reused as an input of observeRouteDetail.
     */
    val allStops: Flow<List<BusStopEntity>> = dao.observeAllStops()
    val allRoutes: Flow<List<TimetableRouteEntity>> = dao.observeAllRoutes()
    val allDepartures: Flow<List<BusDepartureEntity>> = dao.observeAllDepartures()
    val metadata: Flow<DatasetMetadataEntity?> = dao.observeMetadata()
    val favoriteStops: Flow<List<FavoriteStopEntity>> = dao.observeFavoriteStops()
    val favoriteRoutes: Flow<List<FavoriteRouteEntity>> = dao.observeFavoriteRoutes()

    /**
     * All seeding decisions belong to DatasetSeeder; this method only hands it the stored context
     * and DAO.
     */
    suspend fun ensureSeeded() {
        DatasetSeeder.ensureSeeded(context, dao)
    }

    fun observeStop(stopId: String): Flow<BusStopEntity?> = dao.observeStop(stopId)

    fun observeRoutesForStop(stopId: String): Flow<List<TimetableRouteEntity>> =
        dao.observeRoutesForStop(stopId)

    /**
     * Seven inputs exceed the typed combine overloads in kotlinx.coroutines, which stop at five
     * flows, so the four route-level flows are combined first and packed into RouteCoreParts.
     * Because the whole stop table is observed, a change to any stop re-emits this route's detail.
     * The result is null when the route row is missing or its origin stop is not among the stops.
     */
    fun observeRouteDetail(routeId: Int, currentMinutesFlow: Flow<Int>): Flow<RouteDetailData?> {
        val routeCoreFlow = combine(
            dao.observeRoute(routeId),
            dao.observeAllStops(),
            dao.observeDeparturesForRoute(routeId),
            dao.observeNotesForRoute(routeId)
        ) { route, stops, departures, notes ->
            if (route == null) null else RouteCoreParts(route, stops, departures, notes)
        }
        // combine emits nothing until all three inputs have produced a first value, so the screen
        // receives no detail until currentMinutesFlow ticks once; every later tick recomputes the
        // next and passed slots.
        return combine(routeCoreFlow, favoriteRoutes, currentMinutesFlow) { core, favoriteRoutes, currentMinutes ->
            if (core == null) {
                return@combine null
            }
            val route = core.route
            val stops = core.stops
            val departures = core.departures
            val notes = core.notes
            // The origin stop is looked up by the route's stopId; a dangling stopId yields null,
            // the same result as a missing route.
            val stop = stops.find { it.stopId == route.stopId } ?: return@combine null
            val nextDeparture = TimeFormatUtils.findNextDeparture(departures, currentMinutes)
            // Notes without a specific time (or marked "All timings") apply to the whole route
            val generalNotes = notes.filter { it.time24h == null || it.time24h.equals("All timings", ignoreCase = true) }
            // Remaining notes are keyed by their exact time24h string, so a note only attaches to
            // a slot whose time24h is spelled identically; unmatched notes still reach the screen
            // through allNotes.
            val slotNotes = notes.filter { it.time24h != null && !it.time24h.equals("All timings", ignoreCase = true) }
            // The !! cannot fail, because slotNotes has already dropped null times.
            val notesByTime = slotNotes.groupBy { it.time24h!! }

            // Flags any backward step in the order the DAO returned, placeholder rows included;
            // for example, a 08:10 slot (490) followed by a 07:55 slot (475) makes this true.
            val mixedSequence = departures.zipWithNext().any { (previous, next) ->
                previous.timeMinutes > next.timeMinutes
            }
            // Compares distinct time strings with the row count: [07:00, 07:00, 08:00] gives 2 <
            // 3, so the route is flagged as having duplicate timings.
            val repeatedTimes = departures.map { it.time24h }.distinct().size < departures.size
            // Ensures that only the first row matching the next departure's minute is marked, even
            // when two rows share that time.
            var foundNextDeparture = false
            val mappedDepartures = departures.map { departure ->
                val nextSlotCandidate = !foundNextDeparture &&
                    nextDeparture != null &&
                    !nextDeparture.isTomorrow &&
                    !departure.isPlaceholderNoService &&
                    departure.timeMinutes == nextDeparture.timeMinutes

                // A next departure that falls tomorrow marks no slot today, and placeholder "no
                // service" rows are never marked.
                val isNextSlot = if (nextSlotCandidate) {
                    foundNextDeparture = true
                    true
                } else {
                    false
                }

                // Placeholders never count as passed. A slot exactly at currentMinutes is still
                // upcoming: with currentMinutes 600, a 600 slot is not passed but a 599 slot is.
                val isPassedSlot = if (departure.isPlaceholderNoService) {
                    false
                } else {
                    departure.timeMinutes < currentMinutes
                }

                DepartureSlotUi(
                    id = departure.id,
                    originalSequence = departure.originalSequence,
                    time24h = departure.time24h,
                    timeMinutes = departure.timeMinutes,
                    isPlaceholderNoService = departure.isPlaceholderNoService,
                    isNextUpcoming = isNextSlot,
                    isPastToday = isPassedSlot,
                    notes = notesByTime[departure.time24h].orEmpty()
                )
            }

            // The favourite flag comes from the combined favourites flow, so toggling a favourite
            // re-emits the detail without touching the route flows.
            val isFavorite = favoriteRoutes.any { it.routeId == routeId }

            RouteDetailData(
                route = route,
                originStop = stop,
                departures = mappedDepartures,
                generalNotes = generalNotes,
                allNotes = notes,
                nextDeparture = nextDeparture,
                isFavorite = isFavorite,
                hasDuplicateTimings = repeatedTimes,
                isSourceUnsorted = mixedSequence
            )
        }
    }

    /**
     * Reads the current state and then adds or removes it in a second DAO call; savedAtMillis is
     * wall-clock time.
     */
    suspend fun toggleFavoriteStop(stopId: String) {
        if (dao.isFavoriteStop(stopId)) {
            dao.removeFavoriteStop(stopId)
        } else {
            dao.addFavoriteStop(FavoriteStopEntity(stopId = stopId, savedAtMillis = System.currentTimeMillis()))
        }
    }

    suspend fun toggleFavoriteRoute(routeId: Int) {
        if (dao.isFavoriteRoute(routeId)) {
            dao.removeFavoriteRoute(routeId)
        } else {
            dao.addFavoriteRoute(FavoriteRouteEntity(routeId = routeId, savedAtMillis = System.currentTimeMillis()))
        }
    }

    val recentSearches: Flow<List<RecentSearchEntity>> = dao.observeRecentSearches()

    /**
     * Only the trimmed labels are matched and stored, so " CBS " and "CBS" count as the same
     * search; fromStopId is stored as given and is not part of the match. The existing matching
     * row is deleted first, so repeating a search re-inserts it with a fresh timestamp.
     */
    suspend fun recordRecentSearch(fromStopId: String?, fromLabel: String, toQuery: String) {
        val trimmedFrom = fromLabel.trim()
        val trimmedTo = toQuery.trim()
        // The search is skipped only when both sides are blank; a search with one empty side is
        // still recorded.
        if (trimmedFrom.isEmpty() && trimmedTo.isEmpty()) return
        dao.deleteMatchingRecentSearch(trimmedFrom, trimmedTo)
        dao.insertRecentSearch(
            RecentSearchEntity(
                fromStopId = fromStopId,
                fromLabel = trimmedFrom,
                toQuery = trimmedTo,
                searchedAtMillis = System.currentTimeMillis()
            )
        )
    }

    suspend fun clearRecentSearches() {
        dao.clearRecentSearches()
    }

    companion object {
        /**
         * For each stop, finds the route whose next departure has the smallest minutesUntil and
         * reports that route's destination with it.
         */
        fun buildStopSummaries(
            stops: List<BusStopEntity>,
            routes: List<TimetableRouteEntity>,
            departuresByRoute: Map<Int, List<BusDepartureEntity>>,
            favoriteStopIds: Set<String>,
            currentMinutes: Int
        ): List<StopSummary> {
            val routesByStop = routes.groupBy { it.stopId }
            // Names are counted case-insensitively, so "Rankala" and "RANKALA" add up to 2 and
            // both stops get hasDuplicateName.
            val stopNameCounts = stops.groupingBy { it.stopNameEnglish.lowercase() }.eachCount()

            return stops.map { stop ->
                val stopRoutes = routesByStop[stop.stopId].orEmpty()
                var nextDeparture: NextDepartureInfo? = null
                var nextDestination: String? = null

                for (route in stopRoutes) {
                    val routeDepartures = departuresByRoute[route.routeId].orEmpty()
                    val candidate = TimeFormatUtils.findNextDeparture(routeDepartures, currentMinutes)
                    if (candidate != null) {
                        // A strict less-than keeps the earlier route on a tie, so among equal
                        // waits the first route in the routes list wins.
                        if (nextDeparture == null || candidate.minutesUntil < nextDeparture.minutesUntil) {
                            nextDeparture = candidate
                            nextDestination = route.destinationEnglish
                        }
                    }
                }

                // sampleDestinations takes the first three routes in list order, and it can repeat
                // a destination that several routes share.
                StopSummary(
                    stop = stop,
                    isFavorite = favoriteStopIds.contains(stop.stopId),
                    hasDuplicateName = (stopNameCounts[stop.stopNameEnglish.lowercase()] ?: 0) > 1,
                    sampleDestinations = stopRoutes.take(3).map { it.destinationEnglish },
                    soonestDeparture = nextDeparture,
                    soonestDestination = nextDestination
                )
            }
        }

        /**
         * Any route whose origin stop is absent from stopsById is dropped rather than emitted
         * without a stop; a route with no departures is passed to findNextDeparture with an empty
         * list.
         */
        fun buildRouteSummaries(
            stopsById: Map<String, BusStopEntity>,
            routes: List<TimetableRouteEntity>,
            departuresByRoute: Map<Int, List<BusDepartureEntity>>,
            favoriteRouteIds: Set<Int>,
            currentMinutes: Int
        ): List<RouteSummary> {
            return routes.mapNotNull { route ->
                val stop = stopsById[route.stopId] ?: return@mapNotNull null
                val departures = departuresByRoute[route.routeId].orEmpty()
                RouteSummary(
                    route = route,
                    originStop = stop,
                    nextDeparture = TimeFormatUtils.findNextDeparture(departures, currentMinutes),
                    isFavorite = favoriteRouteIds.contains(route.routeId)
                )
            }
        }

        /**
         * Chooses up to 24 hub stops, gives each a normalized position and links hubs whose
         * routes' destination names match another hub's label.
         */
        fun buildSchematicNetwork(
            stops: List<BusStopEntity>,
            routes: List<TimetableRouteEntity>,
            corridorFilter: KolhapurCorridor?
        ): SchematicNetworkGraph {
            if (stops.isEmpty()) return SchematicNetworkGraph(nodes = emptyList(), edges = emptyList())

            val maxHubs = 24
            // With a filter, the corridor's stops come first in input order, unsorted, followed by
            // the five busiest central stops. seenIds removes repeats, which only occur when the
            // filter is CENTRAL itself, and the cap of 24 then cuts from the end.
            val withFilter = if (corridorFilter != null) {
                stops.filter { KolhapurCorridor.fromCode(it.corridor) == corridorFilter }
            } else {
                emptyList()
            }
            val centralFill = stops
                .filter { KolhapurCorridor.fromCode(it.corridor) == KolhapurCorridor.CENTRAL }
                .sortedByDescending { it.routeCount }
                .take(5)
            val ordered = if (corridorFilter != null) {
                val seenIds = mutableSetOf<String>()
                (withFilter + centralFill).filter { seenIds.add(it.stopId) }.take(maxHubs)
            } else {
                // Without a filter, the 24 stops with the most routes are kept; the sort is
                // stable, so ties keep input order.
                stops.sortedByDescending { it.routeCount }.take(maxHubs)
            }

            // Fixed normalized positions for particular stop ids; any hub not listed here is
            // placed by corridor sector below.
            val anchorByStopId = mapOf(
                "KMT-S0045" to (0.52f to 0.48f),
                "KMT-S0041" to (0.64f to 0.44f),
                "KMT-S0042" to (0.71f to 0.50f),
                "KMT-S0053" to (0.43f to 0.43f),
                "KMT-S0001" to (0.42f to 0.56f),
                "KMT-S0048" to (0.37f to 0.49f),
                "KMT-S0023" to (0.34f to 0.60f),
                "KMT-S0055" to (0.50f to 0.60f),
                "KMT-S0047" to (0.57f to 0.57f),
                "KMT-S0032" to (0.48f to 0.36f),
                "KMT-S0006" to (0.28f to 0.46f),
                "KMT-S0024" to (0.74f to 0.30f),
                "KMT-S0025" to (0.81f to 0.36f),
                "KMT-S0051" to (0.82f to 0.22f),
                "KMT-S0038" to (0.64f to 0.24f),
                "KMT-S0026" to (0.53f to 0.78f),
                "KMT-S0056" to (0.38f to 0.74f),
                "KMT-S0044" to (0.45f to 0.85f),
                "KMT-S0046" to (0.30f to 0.78f),
                "KMT-S0009" to (0.19f to 0.72f),
                "KMT-S0010" to (0.14f to 0.63f),
                "KMT-S0011" to (0.17f to 0.53f),
                "KMT-S0021" to (0.58f to 0.16f),
                "KMT-S0002" to (0.70f to 0.15f),
                "KMT-S0040" to (0.78f to 0.62f),
                "KMT-S0050" to (0.65f to 0.73f)
            )

            // Starting angle in degrees for each corridor's sector; any corridor missing from this
            // map starts at 0°.
            val corridorSectorStart = mapOf(
                KolhapurCorridor.CENTRAL to 30.0,
                KolhapurCorridor.SHIROLI_NORTH to -75.0,
                KolhapurCorridor.BAWADA_EAST to -15.0,
                KolhapurCorridor.KAGAL_SOUTH to 85.0,
                KolhapurCorridor.KALAMBA_WEST to 175.0
            )
            // Counts the unanchored hubs placed so far in each corridor, so that each new one
            // takes the next 22° step.
            val sectorUse = mutableMapOf<KolhapurCorridor, Int>()

            val hubs = ordered.map { stop ->
                val corridor = KolhapurCorridor.fromCode(stop.corridor)
                val anchored = anchorByStopId[stop.stopId]
                val (x, y) = if (anchored != null) {
                    anchored
                } else {
                    // Stops without a fixed anchor are spread around the centre within their corridor's sector
                    val idx = sectorUse.getOrDefault(corridor, 0)
                    sectorUse[corridor] = idx + 1
                    val startDeg = corridorSectorStart[corridor] ?: 0.0
                    val spreadDeg = 22.0
                    // The first unanchored stop sits one step before the sector start. For
                    // KAGAL_SOUTH, idx 0, 1 and 2 give 63°, 85° and 107°.
                    val angleDeg = startDeg + (idx * spreadDeg) - spreadDeg
                    val angleRad = angleDeg * Math.PI / 180.0
                    // Central stops sit on a ring of 0.14; other corridors alternate between 0.34
                    // for even idx and 0.41 for odd idx. For KAGAL_SOUTH with idx 1: x = 0.5 + cos
                    // 85° × 0.41 ≈ 0.536, and y = 0.5 + sin 85° × 0.41 ≈ 0.908, which is clamped
                    // to 0.88.
                    val band = if (corridor == KolhapurCorridor.CENTRAL) 0.14f else 0.34f + (idx % 2) * 0.07f
                    (0.5f + cos(angleRad).toFloat() * band).coerceIn(0.10f, 0.90f) to
                        (0.50f + sin(angleRad).toFloat() * band).coerceIn(0.12f, 0.88f)
                }
                // radiusWeight scales routeCount, clamped to 1..20, onto 0..1: 1 gives 0, 10 gives
                // 9/19 ≈ 0.47, 20 or more gives 1, and 0 or less gives 0.
                SchematicHubNode(
                    stop = stop,
                    shortLabel = TimeFormatUtils.cleanShortStopLabel(stop.stopNameEnglish),
                    corridor = corridor,
                    normX = x,
                    normY = y,
                    radiusWeight = ((stop.routeCount.coerceIn(1, 20) - 1) / 19f).coerceIn(0f, 1f)
                )
            }
            val hubByStopId = hubs.associateBy { it.stop.stopId }

            val routesByStop = routes.groupBy { it.stopId }
            // Undirected edge key (smaller id first) -> (service links, summed departures)
            val edgeWeights = mutableMapOf<Pair<String, String>, Pair<Int, Int>>()

            // Each route adds at most one edge, to the first other hub in hub order whose label
            // matches its destination; destinations that normalize to fewer than 3 characters are
            // skipped.
            hubs.forEach { hub ->
                val stopRoutes = routesByStop[hub.stop.stopId].orEmpty()
                stopRoutes.forEach { route ->
                    val destinationKey = normalizeForMatch(route.destinationEnglish)
                    if (destinationKey.length < 3) return@forEach

                    val matchedHub = hubs.firstOrNull { candidate ->
                        candidate.stop.stopId != hub.stop.stopId &&
                            matchesDestinationToNode(destinationKey, candidate)
                    } ?: return@forEach

                    // String comparison orders the key, so routes A→B and B→A accumulate on the
                    // same undirected edge.
                    val pair = if (hub.stop.stopId < matchedHub.stop.stopId) {
                        hub.stop.stopId to matchedHub.stop.stopId
                    } else {
                        matchedHub.stop.stopId to hub.stop.stopId
                    }
                    val current = edgeWeights[pair] ?: (0 to 0)
                    // The first value counts the linking routes and the second adds up their
                    // departureCount values.
                    edgeWeights[pair] = (current.first + 1) to (current.second + route.departureCount)
                }
            }

            val edges = edgeWeights.mapNotNull { (pair, weights) ->
                val from = hubByStopId[pair.first] ?: return@mapNotNull null
                val to = hubByStopId[pair.second] ?: return@mapNotNull null
                // The edge takes a non-central endpoint's corridor, preferring the smaller-id end.
                // It is CENTRAL only when both ends are central.
                val majorCorridor = if (from.corridor != KolhapurCorridor.CENTRAL) from.corridor else to.corridor
                SchematicEdge(
                    fromStopId = pair.first,
                    toStopId = pair.second,
                    routeCount = weights.first,
                    totalDepartures = weights.second,
                    corridor = majorCorridor
                )
            }

            return SchematicNetworkGraph(nodes = hubs, edges = edges)
        }

        /**
         * After cleanShortStopLabel and lowercasing, any character outside a–z, 0–9 and whitespace
         * becomes a space, runs of whitespace collapse and the ends are trimmed. For example,
         * "st-stand." becomes "st stand"; letters outside ASCII are blanked as well.
         */
        private fun normalizeForMatch(text: String): String {
            return TimeFormatUtils.cleanShortStopLabel(text)
                .lowercase()
                .replace(Regex("[^a-z0-9\\s]"), " ")
                .replace(Regex("\\s+"), " ")
                .trim()
        }

        /**
         * A candidate label shorter than 4 characters never matches. Otherwise the names match
         * when they are equal or either contains the other; failing that, the fixed keyword pairs
         * decide.
         */
        private fun matchesDestinationToNode(destNorm: String, candidate: SchematicHubNode): Boolean {
            val candidateNorm = normalizeForMatch(candidate.shortLabel)
            if (candidateNorm.length < 4) return false
            if (destNorm == candidateNorm) return true
            if (destNorm.contains(candidateNorm) || candidateNorm.contains(destNorm)) return true

            return when {
                destNorm.contains("cbs") && candidateNorm.contains("central stand") -> true
                destNorm.contains("central") && candidateNorm.contains("central stand") -> true
                destNorm.contains("shivaji") && candidateNorm.contains("shivaji") -> true
                destNorm.contains("shahu") && candidateNorm.contains("shahu") -> true
                else -> false
            }
        }
    }
}
