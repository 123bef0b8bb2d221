/*
 * Defines a Room table of summary counts and a note for the loaded dataset; id defaults to 1, so
 * rows built without one share a key.
 */
package com.selratix.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dataset_metadata")
data class DatasetMetadataEntity(
    @PrimaryKey val id: Int = 1,
    val datasetName: String,
    val createdUtc: String,
    val sourceFileCount: Int,
    val stopRecordCount: Int,
    val uniqueEnglishStopLabels: Int,
    val routeRecordCount: Int,
    val departureEntryCount: Int,
    val noteEntryCount: Int,
    val importantNote: String,
)
