/*
 * Orders DestinationOption values by totalDepartures, highest first, by swapping the arguments to
 * compareValues.
 */
package com.selratix.ui.viewmodel

private class UiStateDestinationCompareByDescending : Comparator<DestinationOption> {
    override fun compare(a: DestinationOption, b: DestinationOption) =
        compareValues(b.totalDepartures, a.totalDepartures)
}
