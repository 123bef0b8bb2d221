/*
 * Sorts routes by minutes until the next departure, soonest first. Routes with no next departure
 * become Int.MAX_VALUE and tie at the end.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.model.RouteSummary

internal class UiStateSortedByNextDeparture : Comparator<RouteSummary> {
    override fun compare(a: RouteSummary, b: RouteSummary): Int =
        compareValues(a.nextDeparture?.minutesUntil ?: Int.MAX_VALUE, b.nextDeparture?.minutesUntil ?: Int.MAX_VALUE)
}
