package com.selratix.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A bookmarked route and the time it was saved. */
@Entity(tableName = "favorite_routes")
data class FavoriteRouteEntity(
    @PrimaryKey val routeId: Int,
    val savedAtMillis: Long,
)
