/*
 * Bundles stops, routes, departures grouped in a map by an Int key, optional metadata, favourite
 * ids and recent searches into one immutable value.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DatasetMetadataEntity
import com.selratix.data.local.RecentSearchEntity
import com.selratix.data.local.TimetableRouteEntity

/**
 * Metadata may be null, and favourites are sets, so each id is held at most once.
 */
internal data class CoreDatasetSnapshot(
    val stops: List<BusStopEntity>,
    val routes: List<TimetableRouteEntity>,
    val departuresByRoute: Map<Int, List<BusDepartureEntity>>,
    val metadata: DatasetMetadataEntity?,
    val favStopIds: Set<String>,
    val favRouteIds: Set<Int>,
    val recentSearches: List<RecentSearchEntity>
)
