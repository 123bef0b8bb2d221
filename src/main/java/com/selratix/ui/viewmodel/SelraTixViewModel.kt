package com.selratix.ui.viewmodel

import java.util.Calendar

/**
 * Minutes since local midnight in the default time zone, 0 to 1439. For example, 14:30 gives 870.
 */
private fun currentClockMinutes(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
}
