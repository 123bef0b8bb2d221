/*
 * Holds one immutable snapshot of screen state as a data class in which every property has a
 * default, so a no-argument instance starts with isLoading true, empty lists, blank query text and
 * null selections. Because it is a data class, a changed state comes from copy(), which keeps
 * every field not named in the call.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DatasetMetadataEntity
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.local.RecentSearchEntity
import com.selratix.data.model.RouteSummary
import com.selratix.data.model.SchematicNetworkGraph
import com.selratix.data.model.StopSummary
import com.selratix.data.repository.DisplayPreferences

/**
 * The currentMinutes default calls currentClockMinutes() only when an instance is built without
 * that argument, while copy() passes the existing value along, so the clock reading stays fixed
 * until a caller sets currentMinutes.
 */
data class SelraTixUiState(
    val isLoading: Boolean = true,
    val currentMinutes: Int = currentClockMinutes(),
    val preferences: DisplayPreferences = DisplayPreferences(),
    val metadata: DatasetMetadataEntity? = null,
    val allStops: List<BusStopEntity> = emptyList(),
    val availableFromStops: List<BusStopEntity> = emptyList(),
    val availableDestinations: List<DestinationOption> = emptyList(),
    val stopSummaries: List<StopSummary> = emptyList(),
    val routeSummaries: List<RouteSummary> = emptyList(),
    val majorHubs: List<StopSummary> = emptyList(),
    val departingSoonRoutes: List<RouteSummary> = emptyList(),
    val favoriteStops: List<StopSummary> = emptyList(),
    val favoriteRoutes: List<RouteSummary> = emptyList(),
    val recentSearches: List<RecentSearchEntity> = emptyList(),
    val selectedFromStopId: String? = null,
    val toDestinationQuery: String = "",
    val matchingTripRoutes: List<RouteSummary> = emptyList(),
    val allDistinctDestinations: List<Pair<String, String>> = emptyList(),
    val stopsSearchQuery: String = "",
    val stopFilterMode: StopFilterMode = StopFilterMode.ALL,
    val stopSortMode: StopSortMode = StopSortMode.BY_ROUTES,
    val filteredStops: List<StopSummary> = emptyList(),
    
    val selectedMapCorridor: KolhapurCorridor? = null,
    val selectedMapStopId: String? = null,
    val schematicGraph: SchematicNetworkGraph = SchematicNetworkGraph(emptyList(), emptyList())
)
