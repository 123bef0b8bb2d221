/*
 * Defines the Room table of bus stops keyed by stopId, which departure rows reference; both name
 * columns are indexed for lookups by English or Marathi name.
 */
package com.selratix.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "bus_stops",
    indices = [
        Index(value = ["stopNameEnglish"]),
        Index(value = ["stopNameMarathi"]),
    ],
)
data class BusStopEntity(
    @PrimaryKey val stopId: String,
    val stopNameEnglish: String,
    val stopNameMarathi: String,
    val sourceFile: String,
    val sourceRecordIndex: Int,
    val routeCount: Int,
    val totalDepartures: Int,
    val corridor: String,
)
