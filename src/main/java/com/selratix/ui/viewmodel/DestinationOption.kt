/*
 * Holds one destination's English and Marathi names with its route and departure counts.
 */
package com.selratix.ui.viewmodel

data class DestinationOption(
    val english: String,
    val marathi: String,
    val routeCount: Int,
    val totalDepartures: Int
)
