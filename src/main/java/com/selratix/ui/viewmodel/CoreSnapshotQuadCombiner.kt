/*
 * Packs stops, routes, departures and the nullable metadata into a QuadData unchanged.
 * CoreDatasetSnapshotBuilder then reads that QuadData's fields by name.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DatasetMetadataEntity
import com.selratix.data.local.TimetableRouteEntity

internal class CoreSnapshotQuadCombiner : suspend (
    List<BusStopEntity>,
    List<TimetableRouteEntity>,
    List<BusDepartureEntity>,
    DatasetMetadataEntity?
) -> QuadData {
    override suspend fun invoke(
        s: List<BusStopEntity>,
        r: List<TimetableRouteEntity>,
        d: List<BusDepartureEntity>,
        m: DatasetMetadataEntity?
    ) = QuadData(s, r, d, m)
}
