/*
 * Loads the packaged timetable JSON into the local database once, turning nested stop, route,
 * timing and note objects into flat row lists. ensureSeeded checks the stop count, reads the
 * asset, hands the text to parseTimetableJson and passes the five result lists to dao.seedAll in
 * one call. While walking the JSON, the parser derives each route's first and last active times
 * and each stop's totals. It uses parseTimeToMinutes to validate every HH:mm value and
 * classifyKolhapurCorridor to tag each stop from its English name.
 */
package com.selratix.data.local

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parses the packaged `assets/selratix_kmt_timetable.json` KMT dataset into the local tables
 * when no stops are stored yet.
 */
object DatasetSeeder {

    private const val ASSET_FILE_NAME = "selratix_kmt_timetable.json"

    /**
     * Switches to the IO dispatcher because the work is a database count, a file read and a bulk
     * insert.
     */
    suspend fun ensureSeeded(context: Context, dao: TransitDao): Unit = withContext(Dispatchers.IO) {
        // Any stored stop counts as already seeded, so a database with at least one stop is never
        // reseeded, even if the other tables are empty.
        if (dao.getStopCount() > 0) return@withContext
        // Reads the whole asset into memory as UTF-8 text; use closes the reader even if reading
        // throws.
        val rawJson = context.assets.open(ASSET_FILE_NAME)
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
        // Parsing finishes before any insert, so malformed JSON throws here and seedAll is never
        // reached.
        val parsed = parseTimetableJson(rawJson)
        dao.seedAll(
            parsed.metadata,
            parsed.stops,
            parsed.routes,
            parsed.departures,
            parsed.notes,
        )
    }

    fun parseTimetableJson(rawJson: String): ParsedKmtDataset {
        val root = JSONObject(rawJson)
        // dataset_metadata and bus_stops are required, and getJSONObject or getJSONArray throws if
        // either is absent; each metadata field falls back to a default through the opt calls.
        val metaJson = root.getJSONObject("dataset_metadata")
        // Id is fixed at 1, so the dataset maps to a single metadata row. The counts are copied as
        // the file states them, not recomputed from the parsed lists.
        val metadata = DatasetMetadataEntity(
            id = 1,
            datasetName = metaJson.optString("dataset_name", "SelraTix KMT Timetable Dataset"),
            createdUtc = metaJson.optString("created_utc", ""),
            sourceFileCount = metaJson.optInt("source_file_count", 0),
            stopRecordCount = metaJson.optInt("stop_record_count", 0),
            uniqueEnglishStopLabels = metaJson.optInt("unique_english_stop_labels", 0),
            routeRecordCount = metaJson.optInt("route_destination_record_count", 0),
            departureEntryCount = metaJson.optInt("departure_entry_count", 0),
            noteEntryCount = metaJson.optInt("note_entry_count", 0),
            importantNote = metaJson.optString("important_note", ""),
        )

        val stops = mutableListOf<BusStopEntity>()
        val routes = mutableListOf<TimetableRouteEntity>()
        val departures = mutableListOf<BusDepartureEntity>()
        val notes = mutableListOf<DepartureNoteEntity>()

        val stopsArray = root.getJSONArray("bus_stops")
        for (stopIndex in 0 until stopsArray.length()) {
            val stopJson = stopsArray.getJSONObject(stopIndex)
            // stop_id and both names are required, so a missing one throws and aborts the whole
            // parse; source_file and source_record_index default to empty and 1.
            val stopId = stopJson.getString("stop_id")
            val englishName = stopJson.getString("stop_name_english").trim()
            val marathiName = stopJson.getString("stop_name_marathi").trim()
            val sourceFile = stopJson.optString("source_file", "")
            val sourceIndex = stopJson.optInt("source_record_index", 1)
            val routesArray = stopJson.getJSONArray("routes")
            val routeCount = routesArray.length()
            var totalTimelinePoints = 0

            for (routeIndex in 0 until routeCount) {
                val routeJson = routesArray.getJSONObject(routeIndex)
                val routeId = routeJson.getInt("route_id")
                val destinationEnglish = routeJson.getString("destination_english").trim()
                val destinationMarathi = routeJson.getString("destination_marathi").trim()

                // notes is optional; without it the route gets noteCount 0 and no timing can be
                // flagged as no-service.
                val routeNotes = routeJson.optJSONArray("notes")
                val noteEntryCount = routeNotes?.length() ?: 0
                val noServiceTimes = mutableSetOf<String>()

                if (routeNotes != null) {
                    for (noteIndex in 0 until routeNotes.length()) {
                        val noteJson = routeNotes.getJSONObject(noteIndex)
                        // isNull is true for both an explicit JSON null and a missing key, and
                        // blank text also becomes null, so time24h ends up either null or
                        // non-blank.
                        val noteTime = if (noteJson.isNull("time")) {
                            null
                        } else {
                            noteJson.optString("time").ifBlank { null }
                        }
                        val noteMarathi = noteJson.optString("note_marathi", "").trim()
                        val noteEnglish = noteJson.optString("note_english", "").trim()
                        notes += DepartureNoteEntity(
                            routeId = routeId,
                            stopId = stopId,
                            time24h = noteTime,
                            noteMarathi = noteMarathi,
                            noteEnglish = noteEnglish,
                        )
                        // A timed note whose English text contains no service or placeholder, in
                        // any letter case, flags that exact time string. For example, a note at
                        // 21:30 reading Placeholder marks every 21:30 timing of this route.
                        if (noteTime != null &&
                            (noteEnglish.contains("no service", ignoreCase = true) ||
                                noteEnglish.contains("placeholder", ignoreCase = true))
                        ) {
                            noServiceTimes += noteTime
                        }
                    }
                }

                val timingsArray = routeJson.getJSONArray("timings")
                val timelineLength = timingsArray.length()
                var firstActive: Int? = null
                var lastActive: Int? = null

                for (timingIndex in 0 until timelineLength) {
                    val time24h = timingsArray.getString(timingIndex).trim()
                    val minutes = parseTimeToMinutes(time24h)
                    // Entries that are not valid HH:mm get no departure row, but the index still
                    // advances, so originalSequence keeps the JSON position: if the second of
                    // three entries is bad, the rows get sequences 1 and 3.
                    if (minutes == null) continue
                    val isNoService = noServiceTimes.contains(time24h)
                    departures += BusDepartureEntity(
                        routeId = routeId,
                        stopId = stopId,
                        originalSequence = timingIndex + 1,
                        time24h = time24h,
                        timeMinutes = minutes,
                        isPlaceholderNoService = isNoService,
                    )
                    // First and last are the minimum and maximum over active times, so the timings
                    // need not be sorted. For example, 06:10, 05:50 and a flagged 22:05 give first
                    // 350 and last 370; both stay null if no timing is active.
                    if (!isNoService) {
                        if (firstActive == null || minutes < firstActive) firstActive = minutes
                        if (lastActive == null || minutes > lastActive) lastActive = minutes
                    }
                }

                // Counts raw timing entries, including ones skipped as unparseable, to match
                // departureCount.
                totalTimelinePoints += timingsArray.length()

                routes += TimetableRouteEntity(
                    routeId = routeId,
                    stopId = stopId,
                    destinationEnglish = destinationEnglish,
                    destinationMarathi = destinationMarathi,
                    departureCount = timelineLength,
                    noteCount = noteEntryCount,
                    firstDepartureMinutes = firstActive,
                    lastDepartureMinutes = lastActive,
                )
            }

            stops += BusStopEntity(
                stopId = stopId,
                stopNameEnglish = englishName,
                stopNameMarathi = marathiName,
                sourceFile = sourceFile,
                sourceRecordIndex = sourceIndex,
                routeCount = routeCount,
                totalDepartures = totalTimelinePoints,
                corridor = classifyKolhapurCorridor(englishName).code,
            )
        }

        return ParsedKmtDataset(
            metadata = metadata,
            stops = stops,
            routes = routes,
            departures = departures,
            notes = notes,
        )
    }

    /**
     * Requires exactly one colon, with integer parts in 0..23 and 0..59, and returns minutes since
     * midnight. 07:45 gives 465, while 24:00 and 07:45:00 give null; leading zeros are optional,
     * so 7:5 gives 425.
     */
    fun parseTimeToMinutes(time24h: String): Int? {
        val parts = time24h.split(":")
        if (parts.size != 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        if (hour !in 0..23 || minute !in 0..59) return null
        return hour * 60 + minute
    }

    /** Groups a stop into an approximate Kolhapur corridor by keywords in its English name. */
    fun classifyKolhapurCorridor(stopNameEnglish: String): KolhapurCorridor {
        // Lowercasing makes every keyword match case-insensitive. Matching is by substring, so a
        // keyword can hit inside a longer word.
        val value = stopNameEnglish.lowercase()
        // Branches are tested in order and the first hit wins, so a name containing both kagal and
        // shiroli becomes KAGAL_SOUTH; names matching no keyword fall to CENTRAL.
        return when {
            value.contains("kagal") ||
                value.contains("gokul shirgaon") ||
                value.contains("kaneri") ||
                value.contains("morewadi") ||
                value.contains("pachgaon") ||
                value.contains("r.k. nagar") ||
                value.contains("rk nagar") ||
                value.contains("jarag") ||
                value.contains("sambhajinagar") ||
                value.contains("devkar panand") ||
                value.contains("sane guruji") ||
                value.contains("tapovan") -> KolhapurCorridor.KAGAL_SOUTH

            // top is matched as a whole word through a regex, so bus stop does not match while top
            // alone does.
            value.contains("shiroli") ||
                value.contains("peth vadgaon") ||
                value.contains("vadgaon") ||
                value.contains("nagaon") ||
                value.contains("\\btop\\b".toRegex()) ||
                value.contains("herle") ||
                value.contains("halondi") ||
                value.contains("shiye") ||
                value.contains("tawade") ||
                value.contains("market yard") ||
                value.contains("kadamwadi") ||
                value.contains("uchgaon") -> KolhapurCorridor.SHIROLI_NORTH

            value.contains("kalamba") ||
                value.contains("rankala") ||
                value.contains("phulewadi") ||
                value.contains("bondre") ||
                value.contains("balinge") ||
                value.contains("padali") ||
                value.contains("ganesh colony") ||
                value.contains("gangavesh") ||
                value.contains("gangaivesh") -> KolhapurCorridor.KALAMBA_WEST

            value.contains("sugarmill") ||
                value.contains("bawada") ||
                value.contains("line bazar") ||
                value.contains("racecourse") ||
                value.contains("d.s.p") ||
                value.contains("dsp") ||
                value.contains("shahu naka") ||
                value.contains("gandhinagar") ||
                value.contains("valivade") ||
                value.contains("chinchwad") ||
                value.contains("mudshingi") -> KolhapurCorridor.BAWADA_EAST

            else -> KolhapurCorridor.CENTRAL
        }
    }
}
