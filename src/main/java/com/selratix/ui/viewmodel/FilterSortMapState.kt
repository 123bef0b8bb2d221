/*
 * Groups the stop filter and sort modes with an optional selected map corridor and stop.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.KolhapurCorridor

internal data class FilterSortMapState(
    val stopFilterMode: StopFilterMode,
    val stopSortMode: StopSortMode,
    val selectedMapCorridor: KolhapurCorridor?,
    val selectedMapStopId: String?
)
