package com.selratix.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** KMT route annotations such as no-service placeholders. */
@Entity(
    tableName = "departure_notes",
    indices = [Index(value = ["routeId"]), Index(value = ["stopId"])],
)
data class DepartureNoteEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val routeId: Int,
    val stopId: String,
    val time24h: String?,
    val noteMarathi: String,
    val noteEnglish: String,
)
