/*
 * Bundles favourite stops, favourite routes and recent searches into a Triple unchanged.
 * CoreDatasetSnapshotBuilder reads first, second and third positionally, and the Triple's type
 * fixes that order.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.FavoriteRouteEntity
import com.selratix.data.local.FavoriteStopEntity
import com.selratix.data.local.RecentSearchEntity

internal class CoreSnapshotTripleCombiner : suspend (
    List<FavoriteStopEntity>,
    List<FavoriteRouteEntity>,
    List<RecentSearchEntity>
) -> Triple<List<FavoriteStopEntity>, List<FavoriteRouteEntity>, List<RecentSearchEntity>> {
    override suspend fun invoke(
        fStops: List<FavoriteStopEntity>,
        fRoutes: List<FavoriteRouteEntity>,
        recent: List<RecentSearchEntity>
    ) = Triple(fStops, fRoutes, recent)
}
