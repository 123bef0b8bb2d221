/*
 * Turns one dataset snapshot, the query inputs, the preferences and a minute-of-day value into the
 * full screen state, and keeps no state of its own. Stop and route summaries come from
 * TransitRepository helpers using nowMinutes. The hub, departing-soon, favorite, trip-planner and
 * stop-list views are then filtered and sorted from those summaries or the raw routes. The
 * schematic map is built for the selected corridor.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.model.RouteSummary
import com.selratix.data.model.StopSummary
import com.selratix.data.repository.DisplayPreferences
import com.selratix.data.repository.TransitRepository

internal fun buildUiState(
    loaded: Boolean,
    snapshot: CoreDatasetSnapshot,
    inputs: UiQueryInputs,
    preferences: DisplayPreferences,
    nowMinutes: Int
): SelraTixUiState {
    // Resolves each route's origin stop for the route summaries; on duplicate ids associateBy
    // keeps the last stop.
    val stopsById = snapshot.stops.associateBy { it.stopId }
    val stopSummaries = TransitRepository.buildStopSummaries(snapshot.stops, snapshot.routes, snapshot.departuresByRoute, snapshot.favStopIds, nowMinutes)
    val routeSummaries = TransitRepository.buildRouteSummaries(stopsById, snapshot.routes, snapshot.departuresByRoute, snapshot.favRouteIds, nowMinutes)
    val mainHubs = stopSummaries.filter { it.stop.routeCount >= 7 }.sortedByDescending { it.stop.routeCount }

    // Only routes that still have a departure today
    val activeRoutes = routeSummaries.filter { it.nextDeparture?.isTomorrow == false }
    
    // Sorting soonest first makes distinctBy keep the soonest route per origin and destination
    // pair, and the list is capped at the 12 soonest.
    val departingSoonRoutes = activeRoutes.sortedWith(UiStateSortedByNextDeparture()).distinctBy { it.originStop.stopId to it.route.destinationEnglish }.take(12)
    // Favorite stops keep buildStopSummaries order; favorite routes sort by English destination.
    val favoriteStops = stopSummaries.filter { it.isFavorite }
    val favoriteRoutes = routeSummaries.filter { it.isFavorite }.sortedBy { it.route.destinationEnglish }

    val trimmedDestination = inputs.toDestinationQuery.trim()
    // When this is false, matchingTripRoutes is empty rather than every route.
    val hasDirectQuery = inputs.selectedFromStopId != null || trimmedDestination.isNotEmpty()
    // With destination text, origins narrow to stops that start a route whose English or Marathi
    // destination contains it; otherwise every stop is offered.
    val matchingOriginStops = if (trimmedDestination.isEmpty()) {
        snapshot.stops
    } else {
        val stopIdsFromRoutes = snapshot.routes.filter { it.destinationEnglish.contains(trimmedDestination, ignoreCase = true) || it.destinationMarathi.contains(trimmedDestination, ignoreCase = true) }.map { it.stopId }.toSet()
        snapshot.stops.filter { it.stopId in stopIdsFromRoutes }
    }

    val routesForSelectedOrigin = if (inputs.selectedFromStopId != null) snapshot.routes.filter { it.stopId == inputs.selectedFromStopId } else snapshot.routes
    val destinationOptions = run {
        // Groups by lowercased English destination, so "Bus Stand" and "BUS STAND" merge under the
        // first route's labels. Two routes with 10 and 5 departures give a count of 2 and a total
        // of 15. Options then sort by total, highest first, with ties broken by English name.
        val options = routesForSelectedOrigin.groupBy { it.destinationEnglish.lowercase() }.map { (_, groupedRoutes) ->
            val firstRoute = groupedRoutes.first()
            DestinationOption(firstRoute.destinationEnglish, firstRoute.destinationMarathi, groupedRoutes.size, groupedRoutes.sumOf { it.departureCount })
        }
        options.sortedWith(compareByDescending<DestinationOption> { it.totalDepartures }.thenBy { it.english })
    }

    // The origin and destination tests are each skipped when their input is empty. Results order
    // by English destination, then by most departures first.
    val directResults = if (!hasDirectQuery) emptyList() else {
        routeSummaries.filter {
            (inputs.selectedFromStopId == null || it.originStop.stopId == inputs.selectedFromStopId) &&
            (trimmedDestination.isEmpty() || it.route.destinationEnglish.contains(trimmedDestination, ignoreCase = true) || it.route.destinationMarathi.contains(trimmedDestination, ignoreCase = true))
        }.sortedWith(compareBy<RouteSummary> { it.route.destinationEnglish }.thenByDescending { it.route.departureCount })
    }

    // A stop passes when it fits the filter mode (MAJOR_HUBS means 6 or more routes). It must also
    // contain the trimmed search text, if any, in its English or Marathi name, its id or a sample
    // destination.
    val filteredByQuery = stopSummaries.filter { summary ->
        val matchesFilter = when (inputs.stopFilterMode) {
            StopFilterMode.ALL -> true
            StopFilterMode.FAVORITES -> summary.isFavorite
            StopFilterMode.MAJOR_HUBS -> summary.stop.routeCount >= 6
        }
        val query = inputs.stopsSearchQuery.trim()
        matchesFilter && (query.isEmpty() || summary.stop.stopNameEnglish.contains(query, true) || summary.stop.stopNameMarathi.contains(query, true) || summary.stop.stopId.contains(query, true) || summary.sampleDestinations.any { it.contains(query, true) })
    }

    // Alphabetical order compares lowercased names; route order ties break on the English name as
    // written.
    val sortedStops = when (inputs.stopSortMode) {
        StopSortMode.ALPHABETICAL -> filteredByQuery.sortedBy { it.stop.stopNameEnglish.lowercase() }
        StopSortMode.BY_ROUTES -> filteredByQuery.sortedWith(compareByDescending<StopSummary> { it.stop.routeCount }.thenBy { it.stop.stopNameEnglish })
    }

    val schematicNetwork = TransitRepository.buildSchematicNetwork(snapshot.stops, snapshot.routes, inputs.selectedMapCorridor)
    // Keep the selected stop if it is on the map, else fall back to the default hub, then to the first node
    val resolvedMapStopId = inputs.selectedMapStopId?.takeIf { stopId -> schematicNetwork.nodes.any { it.stop.stopId == stopId } }
        ?: schematicNetwork.nodes.firstOrNull { it.stop.stopId == "KMT-S0045" }?.stop?.stopId ?: schematicNetwork.nodes.firstOrNull()?.stop?.stopId

    // Loading also stays true while the stop list is empty. allDistinctDestinations comes from
    // destinationOptions, so it is limited to the selected origin.
    return SelraTixUiState(
        isLoading = !loaded || snapshot.stops.isEmpty(),
        currentMinutes = nowMinutes,
        preferences = preferences,
        metadata = snapshot.metadata,
        allStops = snapshot.stops,
        majorHubs = mainHubs,
        availableFromStops = matchingOriginStops,
        availableDestinations = destinationOptions,
        stopSummaries = stopSummaries,
        routeSummaries = routeSummaries,
        departingSoonRoutes = departingSoonRoutes,
        favoriteStops = favoriteStops,
        favoriteRoutes = favoriteRoutes,
        recentSearches = snapshot.recentSearches,
        selectedFromStopId = inputs.selectedFromStopId,
        toDestinationQuery = inputs.toDestinationQuery,
        matchingTripRoutes = directResults,
        allDistinctDestinations = destinationOptions.map { it.english to it.marathi },
        stopsSearchQuery = inputs.stopsSearchQuery,
        stopFilterMode = inputs.stopFilterMode,
        stopSortMode = inputs.stopSortMode,
        filteredStops = sortedStops,
        selectedMapCorridor = inputs.selectedMapCorridor,
        selectedMapStopId = resolvedMapStopId,
        schematicGraph = schematicNetwork
    )
}
