/*
 * Records a favorite stop by its id and the time it was saved.
 */
package com.selratix.data.local

data class FavoriteStopEntity(
    val stopId: String,
    val savedAtMillis: Long,
)
