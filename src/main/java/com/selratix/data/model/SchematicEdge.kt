/*
 * Immutable link between two stops that refers to them by id strings and carries two counts and a
 * corridor.
 */
package com.selratix.data.model

import com.selratix.data.local.KolhapurCorridor

data class SchematicEdge(
    val fromStopId: String,
    val toStopId: String,
    val routeCount: Int,
    val totalDepartures: Int,
    val corridor: KolhapurCorridor
)
