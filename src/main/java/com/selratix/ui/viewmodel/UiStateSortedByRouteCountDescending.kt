/*
 * Orders stop summaries by routeCount, most routes first. Equal counts return 0, so a stable sort
 * keeps their input order.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.model.StopSummary

private class UiStateSortedByRouteCountDescending : Comparator<StopSummary> {
    override fun compare(a: StopSummary, b: StopSummary): Int =
        compareValues(b.stop.routeCount, a.stop.routeCount)
}
