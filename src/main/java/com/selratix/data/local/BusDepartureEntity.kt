/*
 * Defines the Room table of bus departures, each row tied to a bus_stops row by stopId and deleted
 * along with that stop.
 */
package com.selratix.data.local

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index runs stopId, then routeId, then timeMinutes, so lookups by stop and route that sort by
 * time can use it.
 */
@Entity(
    tableName = "bus_departures",
    foreignKeys = [
        ForeignKey(
            entity = BusStopEntity::class,
            parentColumns = ["stopId"],
            childColumns = ["stopId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index(value = ["stopId", "routeId", "timeMinutes", "originalSequence"])],
)
data class BusDepartureEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val routeId: Int,
    val stopId: String,
    val originalSequence: Int,
    val time24h: String,
    val timeMinutes: Int,
    val isPlaceholderNoService: Boolean,
)
