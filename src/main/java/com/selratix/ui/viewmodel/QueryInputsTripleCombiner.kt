package com.selratix.ui.viewmodel

/**
 * Order fromStopId, toQuery, stopsQuery is kept; QueryInputsBuilder reads it positionally.
 */
internal class QueryInputsTripleCombiner : suspend (String?, String, String) -> Triple<String?, String, String> {
    override suspend fun invoke(fromStopId: String?, toQuery: String, stopsQuery: String) = Triple(fromStopId, toQuery, stopsQuery)
}
