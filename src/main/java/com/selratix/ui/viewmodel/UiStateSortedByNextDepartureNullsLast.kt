/*
 * Orders route summaries by minutes until the next departure, counting a missing departure as
 * Int.MAX_VALUE so it sorts after every timed one.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.model.RouteSummary

private class UiStateSortedByNextDepartureNullsLast : Comparator<RouteSummary> {
    /**
     * Same ordering as UiStateSortedByNextDeparture; missing departures sort last.
     */
    override fun compare(a: RouteSummary, b: RouteSummary): Int =
        compareValues(a.nextDeparture?.minutesUntil ?: Int.MAX_VALUE, b.nextDeparture?.minutesUntil ?: Int.MAX_VALUE)
}
