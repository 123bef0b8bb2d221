package com.selratix.data.model

/** Next scheduled departure, the minutes until it and whether it falls tomorrow. */
data class NextDepartureInfo(
    val time24h: String,
    val timeMinutes: Int,
    val minutesUntil: Int,
    val isTomorrow: Boolean
)
