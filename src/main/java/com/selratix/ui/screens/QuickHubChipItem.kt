/*
 * Draws the stop summary at a given index as a suggestion chip on the low surface-container color,
 * with its label built from the UI state and the item. A tap sends only the stop's id to
 * onSelectFromStop, not the whole summary.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.selratix.data.model.StopSummary
import com.selratix.ui.viewmodel.SelraTixUiState

internal class QuickHubChipItem(
    private val items: List<StopSummary>,
    private val onSelectFromStop: (String) -> Unit,
    private val uiState: SelraTixUiState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws IndexOutOfBoundsException, so callers must pass indices
        // below items.size.
        val item = items[index]
        // The test tag holds the same stop id that the click sends, so a test can find a chip by
        // the id it expects to be selected.
        SuggestionChip(
            onClick = { onSelectFromStop(item.stop.stopId) },
            label = { QuickHubChipLabel(uiState = uiState, item = item) },
            colors =
                SuggestionChipDefaults.suggestionChipColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                ),
            modifier = Modifier.testTag("quick_hub_chip_${item.stop.stopId}"),
        )
    }
}
