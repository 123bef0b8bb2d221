/*
 * Converts minute-of-day values and "HH:mm" strings to 12- or 24-hour text. It finds the next
 * departure that is not a placeholder from a list, relative to the current minute, and turns that
 * result into a countdown label. It also strips fixed fragments from stop names. findNextDeparture
 * produces the NextDepartureInfo that formatCountdown consumes, and both time-formatting paths go
 * through formatMinutes. The object holds no state.
 */
package com.selratix.data.model

import com.selratix.data.local.BusDepartureEntity
import java.util.Locale

object TimeFormatUtils {

    /**
     * Takes minutes since midnight, and values wrap modulo 1440, so 1500 prints as 01:00.
     */
    fun formatMinutes(minutes: Int, use24Hour: Boolean): String {
        // Wrap into a single day, also for negative values
        val normalized = ((minutes % 1440) + 1440) % 1440
        var hour = normalized / 60
        val minute = normalized % 60

        return if (use24Hour) {
            String.format(Locale.US, "%02d:%02d", hour, minute)
        } else {
            val amPm = if (hour < 12) "AM" else "PM"
            // The midnight hour shows as 12 AM and noon stays 12 PM, so 5 gives 12:05 AM and 750
            // gives 12:30 PM.
            if (hour == 0) hour = 12 else if (hour > 12) hour -= 12
            String.format(Locale.US, "%d:%02d %s", hour, minute, amPm)
        }
    }

    /**
     * Returns the input unchanged unless it splits into exactly two integer parts; "25:10" becomes
     * 1510 minutes and wraps to 01:10.
     */
    fun formatTime24h(time24h: String, use24Hour: Boolean): String {
        val parts = time24h.split(":")
        if (parts.size == 2) {
            val h = parts[0].toIntOrNull()
            val m = parts[1].toIntOrNull()
            if (h != null && m != null) {
                return formatMinutes(h * 60 + m, use24Hour)
            }
        }
        return time24h
    }

    fun formatCountdown(info: NextDepartureInfo, use24Hour: Boolean): String {
        // isTomorrow is checked first, so a next-day departure shows its clock time instead of a
        // countdown; 125 minutes gives "In 2h 5m".
        return when {
            info.isTomorrow -> "Tmrw ${formatMinutes(info.timeMinutes, use24Hour)}"
            info.minutesUntil == 0 -> "Departing now"
            info.minutesUntil < 60 -> "In ${info.minutesUntil} min"
            else -> {
                val hours = info.minutesUntil / 60
                val mins = info.minutesUntil % 60
                if (mins == 0) "In ${hours}h" else "In ${hours}h ${mins}m"
            }
        }
    }

    fun findNextDeparture(
        departures: List<BusDepartureEntity>,
        currentMinutes: Int,
    ): NextDepartureInfo? {
        val available = departures.filter { !it.isPlaceholderNoService }
        if (available.isEmpty()) return null

        // A departure at exactly the current minute counts as today, with minutesUntil 0.
        val later = available.filter { it.timeMinutes >= currentMinutes }.minByOrNull { it.timeMinutes }
        if (later != null) {
            return NextDepartureInfo(
                time24h = later.time24h,
                timeMinutes = later.timeMinutes,
                minutesUntil = later.timeMinutes - currentMinutes,
                isTomorrow = false,
            )
        }

        // Nothing left today: fall back to the earliest departure of the next day
        val nextDay = available.minByOrNull { it.timeMinutes } ?: return null
        // Adds the minutes left today to the departure time: at 1400 with an earliest departure of
        // 330, 40 + 330 = 370.
        return NextDepartureInfo(
            time24h = nextDay.time24h,
            timeMinutes = nextDay.timeMinutes,
            minutesUntil = (1440 - currentMinutes) + nextDay.timeMinutes,
            isTomorrow = true,
        )
    }

    /**
     * Removes the listed fragments as literal text in any letter case, collapses whitespace, and
     * returns the original name if nothing is left.
     */
    fun cleanShortStopLabel(englishName: String): String {
        return englishName
            .replace("K.M.T.", "", ignoreCase = true)
            .replace("KMT", "", ignoreCase = true)
            .replace("Bus Stop", "", ignoreCase = true)
            .replace("Ni. Kendra", "", ignoreCase = true)
            .replace("(Chh. Shri. Shahu Maidan)", "", ignoreCase = true)
            .replace("Rickshaw Stop", "", ignoreCase = true)
            .replace(Regex("\\s+"), " ")
            .trim()
            .ifBlank { englishName }
    }
}
