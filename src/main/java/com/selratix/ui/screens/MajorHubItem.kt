/*
 * Draws one major hub row in a lazy list: invoke takes the StopSummary at the given index, reads
 * the clock and language preferences from the held UI state, and hands them to MajorHubRowCard
 * with a remembered click callback.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selratix.data.model.StopSummary
import com.selratix.ui.viewmodel.SelraTixUiState

// Item content for the major hub rows of the home list
class MajorHubItem(
    private val items: List<StopSummary>,
    private val uiState: SelraTixUiState,
    private val onOpenStop: (StopSummary) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or List.get throws.
        val item = items[index]
        val use24Hour = uiState.preferences.use24HourClock
        val marathiFirst = uiState.preferences.marathiFirst
        // This is keyed on both the callback and the stop, so recompositions reuse one lambda
        // until either changes.
        val openStop = remember(onOpenStop, item) {
            { onOpenStop(item) }
        }
        MajorHubRowCard(
            stop = item,
            use24Hour = use24Hour,
            marathiFirst = marathiFirst,
            onClick = openStop,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
        )
    }
}
