/*
 * Bundles a route, its origin stop, departure slots and two separate note lists into one immutable
 * value, with a next departure that may be absent and three boolean flags. Being a data class, it
 * compares by all nine fields.
 */
package com.selratix.data.model

import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.local.TimetableRouteEntity

data class RouteDetailData(
    val route: TimetableRouteEntity,
    val originStop: BusStopEntity,
    val departures: List<DepartureSlotUi>,
    val generalNotes: List<DepartureNoteEntity>,
    val allNotes: List<DepartureNoteEntity>,
    val nextDeparture: NextDepartureInfo?,
    val isFavorite: Boolean,
    val hasDuplicateTimings: Boolean,
    val isSourceUnsorted: Boolean
)
