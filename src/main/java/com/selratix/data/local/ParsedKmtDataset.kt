/*
 * Groups one dataset's metadata with its stop, route, departure and note lists in one value.
 */
package com.selratix.data.local

data class ParsedKmtDataset(
    val metadata: DatasetMetadataEntity,
    val stops: List<BusStopEntity>,
    val routes: List<TimetableRouteEntity>,
    val departures: List<BusDepartureEntity>,
    val notes: List<DepartureNoteEntity>,
)
