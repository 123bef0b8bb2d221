/*
 * Renders the small badge shown beside a departure note. The label comes from the note's time24h
 * and the user's clock preference.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.model.TimeFormatUtils
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.theme.TransitExtendedColors
import com.selratix.ui.theme.TransitMonoSmall

// Badge text: "Route" for notes without a time, "All" for notes covering every timing.
@Composable
internal fun NoteBadgeContent(
    note: DepartureNoteEntity,
    preferences: DisplayPreferences,
    transitColors: TransitExtendedColors,
) {
    // Any other non-null value goes to formatTime24h along with use24HourClock.
    val time =
        when {
            note.time24h == null -> "Route"
            // The match ignores case, so "ALL TIMINGS" also gets the short label. It is tested
            // after the null branch, so it only ever sees a real string.
            note.time24h.equals("All timings", ignoreCase = true) -> "All"
            else -> TimeFormatUtils.formatTime24h(note.time24h, preferences.use24HourClock)
        }
    Text(
        text = time,
        style = TransitMonoSmall,
        color = transitColors.noteBadgeFg,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
