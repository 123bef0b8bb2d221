/*
 * Orders routes soonest next departure first. A route without a next departure counts as
 * Int.MAX_VALUE, so it sorts last.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.model.RouteSummary

private class UiStateNextDepartureCompareBy : Comparator<RouteSummary> {
    override fun compare(a: RouteSummary, b: RouteSummary) =
        compareValues(a.nextDeparture?.minutesUntil ?: Int.MAX_VALUE, b.nextDeparture?.minutesUntil ?: Int.MAX_VALUE)
}
