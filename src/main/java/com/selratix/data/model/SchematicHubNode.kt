/*
 * Immutable node that pairs a stop entity with a short label, a corridor, two position floats and
 * a radius weight.
 */
package com.selratix.data.model

import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.KolhapurCorridor

data class SchematicHubNode(
    val stop: BusStopEntity,
    val shortLabel: String,
    val corridor: KolhapurCorridor,
    val normX: Float,
    val normY: Float,
    val radiusWeight: Float
)
