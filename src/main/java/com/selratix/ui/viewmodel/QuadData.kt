/*
 * Carries four values together: stops, routes, departures and metadata, which may be null.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DatasetMetadataEntity
import com.selratix.data.local.TimetableRouteEntity

/**
 * Unlike CoreDatasetSnapshot, this keeps departures as one flat list rather than grouped by route.
 */
internal data class QuadData(
        val stops: List<BusStopEntity>,
        val routes: List<TimetableRouteEntity>,
        val departures: List<BusDepartureEntity>,
        val metadata: DatasetMetadataEntity?
)
