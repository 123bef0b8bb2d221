/*
 * Groups the stop selections, the two search texts, the filter and sort modes and the map
 * selection into one immutable value.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.KolhapurCorridor

internal data class UiQueryInputs(
    val selectedFromStopId: String?,
    val toDestinationQuery: String,
    val stopsSearchQuery: String,
    val stopFilterMode: StopFilterMode,
    val stopSortMode: StopSortMode,
    val selectedMapCorridor: KolhapurCorridor?,
    val selectedMapStopId: String?
)
