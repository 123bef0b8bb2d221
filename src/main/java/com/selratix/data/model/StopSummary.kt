/*
 * Groups a bus stop entity with its favorite and duplicate-name flags, sample destinations and
 * soonest departure.
 */
package com.selratix.data.model

import com.selratix.data.local.BusStopEntity

data class StopSummary(
    val stop: BusStopEntity,
    val isFavorite: Boolean,
    val hasDuplicateName: Boolean,
    val sampleDestinations: List<String>,
    val soonestDeparture: NextDepartureInfo?,
    val soonestDestination: String?,
)
