/*
 * Day-part filters that test a minute-of-day value; apart from ALL, the ranges do not overlap.
 */
package com.selratix.data.model

enum class TimeOfDayFilter {
    ALL,
    MORNING,
    AFTERNOON,
    EVENING,
    LATE_EARLY,
    ;

    fun matches(minutes: Int): Boolean {
        return when (this) {
            ALL -> true
            MORNING -> minutes in 300..719
            AFTERNOON -> minutes in 720..1019
            EVENING -> minutes in 1020..1259
            // This range wraps past midnight, so both 1300 and 120 match.
            LATE_EARLY -> minutes >= 1260 || minutes < 300
        }
    }
}
