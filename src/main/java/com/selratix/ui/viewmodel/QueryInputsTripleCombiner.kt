package com.selratix.ui.viewmodel

/**
 * Order l, p, c is kept; QueryInputsBuilder reads it positionally.
 */
internal class QueryInputsTripleCombiner : suspend (String?, String, String) -> Triple<String?, String, String> {
    override suspend fun invoke(l: String?, p: String, c: String) = Triple(l, p, c)
}
