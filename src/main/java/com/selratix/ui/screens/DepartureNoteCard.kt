/*
 * Renders one departure note from a list as a full-width, outlined card inside a lazy list item.
 * An instance holds the note list, the transit colors and the display preferences. Each invocation
 * takes the note at the given index and passes it, with those colors and preferences, to the card
 * content composable.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.theme.TransitExtendedColors

class DepartureNoteCard(
    private val items: List<DepartureNoteEntity>,
    private val transitColors: TransitExtendedColors,
    private val preferences: DisplayPreferences,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        ) {
            // items[index] throws IndexOutOfBoundsException when the index falls outside the note
            // list.
            DepartureNoteCardContent(transitColors = transitColors, note = items[index], preferences = preferences)
        }
    }
}
