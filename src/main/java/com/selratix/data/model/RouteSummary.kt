/*
 * Pairs a route and its origin stop with a favorite flag and a next departure that may be absent,
 * as one immutable value.
 */
package com.selratix.data.model

import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.TimetableRouteEntity

data class RouteSummary(
    val route: TimetableRouteEntity,
    val originStop: BusStopEntity,
    val nextDeparture: NextDepartureInfo?,
    val isFavorite: Boolean
)
