/*
 * Holds one recent search with an optional origin stop id, origin label, destination query and
 * time.
 */
package com.selratix.data.local

data class RecentSearchEntity(
    val id: Long = 0,
    val fromStopId: String?,
    val fromLabel: String,
    val toQuery: String,
    val searchedAtMillis: Long,
)
