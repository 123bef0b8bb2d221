/*
 * Checks TimeFormatUtils with fixed inputs: clock text in 12- and 24-hour form, countdown wording,
 * picking the next departure from BusDepartureEntity rows at a given minute of the day, and
 * shortening stop labels. No state is shared between tests, and the departure helper derives
 * timeMinutes from the "HH:mm" text.
 */
package com.selratix.data

import com.selratix.data.local.BusDepartureEntity
import com.selratix.data.model.NextDepartureInfo
import com.selratix.data.model.TimeFormatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TimeFormatUtilsTest {
    /**
     * Builds a row for route 1 at stop "S"; "22:00" gives timeMinutes 22 * 60 + 0 = 1320. Input
     * without a colon or with non-numeric parts throws here.
     */
    private fun departure(time: String, placeholder: Boolean = false): BusDepartureEntity {
        val (h, m) = time.split(":").map { it.toInt() }
        return BusDepartureEntity(routeId = 1, stopId = "S", originalSequence = 1, time24h = time, timeMinutes = h * 60 + m, isPlaceholderNoService = placeholder)
    }

    @Test
    fun formatsBothClocksAndWrapsIntoOneDay() {
        assertEquals("12:05 AM", TimeFormatUtils.formatMinutes(5, use24Hour = false))
        assertEquals("12:00 PM", TimeFormatUtils.formatMinutes(720, use24Hour = false))
        assertEquals("1:30 PM", TimeFormatUtils.formatMinutes(810, use24Hour = false))
        // Minutes outside one day are expected to wrap: -30 + 1440 = 1410 is 23:30, and 1500 -
        // 1440 = 60 is 01:00.
        assertEquals("23:30", TimeFormatUtils.formatMinutes(-30, use24Hour = true))
        assertEquals("01:00", TimeFormatUtils.formatMinutes(1500, use24Hour = true))
        assertEquals("9:40 AM", TimeFormatUtils.formatTime24h("09:40", use24Hour = false))
        // Text that is not a clock time is expected back unchanged.
        assertEquals("All timings", TimeFormatUtils.formatTime24h("All timings", use24Hour = true))
    }

    @Test
    fun countdownCoversNowMinutesHoursAndTomorrow() {
        // Every case uses a fixed 06:00 (360-minute) departure, so only minutesUntil and the
        // tomorrow flag vary.
        fun countdown(until: Int, tomorrow: Boolean = false) =
            TimeFormatUtils.formatCountdown(NextDepartureInfo("06:00", 360, until, tomorrow), use24Hour = true)
        assertEquals("Departing now", countdown(0))
        assertEquals("In 59 min", countdown(59))
        // A whole number of hours, 120, expects no "0m" part, while 125 splits into 2h 5m.
        assertEquals("In 2h", countdown(120))
        assertEquals("In 2h 5m", countdown(125))
        // With the tomorrow flag set, the clock time is expected instead of a countdown, even
        // though 400 minutes are given.
        assertEquals("Tmrw 06:00", countdown(400, tomorrow = true))
    }

    @Test
    fun nextDepartureSkipsPlaceholdersAndWrapsPastMidnight() {
        val departures = listOf(departure("05:30"), departure("23:55", placeholder = true), departure("22:00"))
        // The list is unsorted; at exactly 22:00 the 22:00 bus counts as leaving now, with 0
        // minutes.
        val now = TimeFormatUtils.findNextDeparture(departures, 22 * 60)!!
        assertEquals(0, now.minutesUntil)
        // At 23:50 the only later row, 23:55, is a placeholder and is skipped, so the search wraps
        // to 05:30 next day: 10 minutes to midnight plus 330.
        val tomorrow = TimeFormatUtils.findNextDeparture(departures, 23 * 60 + 50)!!
        assertEquals("05:30", tomorrow.time24h)
        assertEquals(10 + 330, tomorrow.minutesUntil)
        assertEquals(true, tomorrow.isTomorrow)
        // A list holding only placeholders gives null, not a wrapped result.
        assertNull(TimeFormatUtils.findNextDeparture(listOf(departure("08:00", placeholder = true)), 0))
    }

    @Test
    fun shortLabelsDropBoardWordsButNeverEmpty() {
        // Both spaces and the board words are expected to go; a label made only of such words
        // stays as it is.
        assertEquals("Rankala", TimeFormatUtils.cleanShortStopLabel("Rankala  KMT Bus Stop"))
        assertEquals("Bus Stop", TimeFormatUtils.cleanShortStopLabel("Bus Stop"))
    }
}
