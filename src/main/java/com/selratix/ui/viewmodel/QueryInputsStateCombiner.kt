/*
 * Gathers the stop filter mode, sort mode, optional map corridor and optional selected map stop ID
 * into one FilterSortMapState.
 */
package com.selratix.ui.viewmodel

import com.selratix.data.local.KolhapurCorridor

internal class QueryInputsStateCombiner : suspend (
    StopFilterMode,
    StopSortMode,
    KolhapurCorridor?,
    String?
) -> FilterSortMapState {
    override suspend fun invoke(
        f: StopFilterMode,
        s: StopSortMode,
        c: KolhapurCorridor?,
        m: String?
    ) = FilterSortMapState(f, s, c, m)
}
