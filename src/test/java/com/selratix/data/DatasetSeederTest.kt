/*
 * Unit tests for DatasetSeeder's parsing and classification, run without the UI. A one-stop JSON
 * fixture holds four timings, one of them unreadable, plus a timed no-service note and a
 * route-wide note. The first test traces that fixture through parseTimetableJson. The others check
 * classifyKolhapurCorridor's keyword order and the limits of parseTimeToMinutes.
 */
package com.selratix.data

import com.selratix.data.local.DatasetSeeder
import com.selratix.data.local.KolhapurCorridor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatasetSeederTest {
    /**
     * The stop name is padded and contains both Kagal and Shiroli. One note has a real time and
     * the other a blank one.
     */
    private val json = """
        {"dataset_metadata": {"route_destination_record_count": 1, "departure_entry_count": 4},
         "bus_stops": [{"stop_id": "S1", "stop_name_english": " Kagal Shiroli Naka ", "stop_name_marathi": "कागल",
           "routes": [{"route_id": 7, "destination_english": "Rankala", "destination_marathi": "रंकाळा",
             "timings": ["06:00", "bad", "07:30", "21:15"],
             "notes": [{"time": "07:30", "note_english": "No service on Sundays", "note_marathi": "रविवारी बंद"},
                       {"time": "", "note_english": "Via Mahadwar", "note_marathi": "महाद्वार मार्गे"}]}]}]}
    """.trimIndent()

    @Test
    fun parsingSkipsBadTimingsFlagsNoServiceAndKeepsRawCounts() {
        val parsed = DatasetSeeder.parseTimetableJson(json)

        assertEquals(1, parsed.metadata.routeRecordCount)
        // "bad" is dropped, but the sequences keep the raw positions.
        assertEquals(listOf(1, 3, 4), parsed.departures.map { it.originalSequence })
        // Only 07:30 is flagged, as the time of a note that says No service.
        assertEquals(listOf(false, true, false), parsed.departures.map { it.isPlaceholderNoService })
        val route = parsed.routes.single()
        // departureCount keeps the raw 4 entries, although only three of them parse.
        assertEquals(4, route.departureCount)
        // The no-service 07:30 stays out of the active window.
        assertEquals(360, route.firstDepartureMinutes)
        assertEquals(21 * 60 + 15, route.lastDepartureMinutes)
        // A blank note time is a route-wide note.
        assertEquals(listOf("07:30", null), parsed.notes.map { it.time24h })
        val stop = parsed.stops.single()
        // Padding is trimmed from the English name.
        assertEquals("Kagal Shiroli Naka", stop.stopNameEnglish)
        assertEquals(4, stop.totalDepartures)
        // The name holds both Kagal and Shiroli and lands in KAGAL_SOUTH, the first group that
        // matches.
        assertEquals(KolhapurCorridor.KAGAL_SOUTH.code, stop.corridor)
    }

    @Test
    fun corridorsFollowTheFirstMatchingKeywordGroup() {
        assertEquals(KolhapurCorridor.SHIROLI_NORTH, DatasetSeeder.classifyKolhapurCorridor("Top Phata"))
        // Sharing the letters Top with Top Phata does not put Topkhana in SHIROLI_NORTH.
        assertEquals(KolhapurCorridor.CENTRAL, DatasetSeeder.classifyKolhapurCorridor("Topkhana"))
        // Keyword matching ignores case.
        assertEquals(KolhapurCorridor.KALAMBA_WEST, DatasetSeeder.classifyKolhapurCorridor("RANKALA Stand"))
        assertEquals(KolhapurCorridor.BAWADA_EAST, DatasetSeeder.classifyKolhapurCorridor("D.S.P. Chowk"))
        assertEquals(KolhapurCorridor.CENTRAL, DatasetSeeder.classifyKolhapurCorridor("Mahadwar Road"))
    }

    @Test
    fun timeParsingRejectsWhatIsNotHoursAndMinutes() {
        // One-digit hours and minutes are read: 7:5 is 7 × 60 + 5 = 425.
        assertEquals(425, DatasetSeeder.parseTimeToMinutes("7:5"))
        // Hours stop at 23 and minutes at 59, and a seconds part makes the text invalid.
        assertNull(DatasetSeeder.parseTimeToMinutes("24:00"))
        assertNull(DatasetSeeder.parseTimeToMinutes("07:05:00"))
        assertNull(DatasetSeeder.parseTimeToMinutes("07:60"))
    }
}
