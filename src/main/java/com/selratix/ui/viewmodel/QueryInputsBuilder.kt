/*
 * Flattens the query-text Triple and FilterSortMapState into one UiQueryInputs, keeping the
 * Triple's three values first in positional order.
 */
package com.selratix.ui.viewmodel

internal class QueryInputsBuilder : suspend (Triple<String?, String, String>, FilterSortMapState) -> UiQueryInputs {
    override suspend fun invoke(
        t: Triple<String?, String, String>,
        s: FilterSortMapState
    ) = UiQueryInputs(
        t.first,
        t.second,
        t.third,
        s.stopFilterMode,
        s.stopSortMode,
        s.selectedMapCorridor,
        s.selectedMapStopId
    )
}
