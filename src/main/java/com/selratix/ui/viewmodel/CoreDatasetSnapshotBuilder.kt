/*
 * Builds one CoreDatasetSnapshot from the combined stop, route, departure and metadata data plus
 * the favourite and recent-search lists. It implements a two-argument suspend function type, so an
 * instance can be passed wherever such a suspend lambda is expected.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.FavoriteRouteEntity
import com.selratix.data.local.FavoriteStopEntity
import com.selratix.data.local.RecentSearchEntity

internal class CoreDatasetSnapshotBuilder : suspend (
    QuadData,
    Triple<List<FavoriteStopEntity>, List<FavoriteRouteEntity>, List<RecentSearchEntity>>
) -> CoreDatasetSnapshot {
    override suspend fun invoke(
        data: QuadData,
        t: Triple<List<FavoriteStopEntity>, List<FavoriteRouteEntity>, List<RecentSearchEntity>>
    ): CoreDatasetSnapshot {
        // groupBy keeps each route's departures in input order, and a route with no departures
        // gets no key.
        val departuresByRoute = data.departures.groupBy { it.routeId }
        return CoreDatasetSnapshot(
            data.stops,
            data.routes,
            departuresByRoute,
            data.metadata,
            t.first.map { it.stopId }.toSet(),
            t.second.map { it.routeId }.toSet(),
            t.third
        )
    }
}
