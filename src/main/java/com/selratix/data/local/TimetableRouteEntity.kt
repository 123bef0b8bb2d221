package com.selratix.data.local

/**
 * First and last departure minutes are nullable, so a route may lack both bounds.
 */
data class TimetableRouteEntity(
    val routeId: Int,
    val stopId: String,
    val destinationEnglish: String,
    val destinationMarathi: String,
    val departureCount: Int,
    val noteCount: Int,
    val firstDepartureMinutes: Int?,
    val lastDepartureMinutes: Int?,
)
