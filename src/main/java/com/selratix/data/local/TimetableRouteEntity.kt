/*
 * Defines the Room table that stores one timetable route per row, keyed by routeId, with its stop,
 * destination names in two languages, departure and note counts, and first and last departure
 * minutes.
 */
package com.selratix.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The indices on stopId and destinationEnglish let queries that filter on either column avoid a
 * full table scan.
 */
@Entity(
    tableName = "timetable_routes",
    indices = [
        Index(value = ["stopId"]),
        Index(value = ["destinationEnglish"]),
    ],
)
/**
 * The first and last departure minutes are nullable, so readers must handle routes without those
 * values.
 */
data class TimetableRouteEntity(
    @PrimaryKey val routeId: Int,
    val stopId: String,
    val destinationEnglish: String,
    val destinationMarathi: String,
    val departureCount: Int,
    val noteCount: Int,
    val firstDepartureMinutes: Int?,
    val lastDepartureMinutes: Int?,
)
