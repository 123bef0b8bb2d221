/*
 * Lays out one departure note as a top-aligned row. The row holds a rounded badge with the note's
 * time label, then the note text in English and Marathi beside it. As a ColumnScope extension, it
 * can only be called inside a Column.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.components.BilingualText
import com.selratix.ui.theme.TransitExtendedColors

@Composable
internal fun ColumnScope.NoteRow(
    transitColors: TransitExtendedColors,
    note: DepartureNoteEntity,
    preferences: DisplayPreferences,
) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Surface supplies the badge's background colour and rounded corners, and NoteBadgeContent
        // draws the label on top.
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = transitColors.noteBadgeBg,
        ) {
            NoteBadgeContent(note, preferences, transitColors)
        }
        // weight(1f) lets the text fill the row width left after the badge and the 10dp spacing.
        // marathiFirst decides which language leads.
        BilingualText(
            english = note.noteEnglish,
            marathi = note.noteMarathi,
            marathiFirst = preferences.marathiFirst,
            style = MaterialTheme.typography.bodyMedium,
            secondaryStyle = MaterialTheme.typography.bodySmall,
            modifier = Modifier.weight(1f),
        )
    }
}
