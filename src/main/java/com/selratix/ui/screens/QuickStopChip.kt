/*
 * Draws one quick "from" stop suggestion chip in a lazy list: invoke takes the BusStopEntity at
 * the given index, labels it through QuickStopLabel with the held UI state, and calls
 * onSelectFromStop with that stop when tapped.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.selratix.data.local.BusStopEntity
import com.selratix.ui.viewmodel.SelraTixUiState

class QuickStopChip(
    private val items: List<BusStopEntity>,
    private val onSelectFromStop: (BusStopEntity) -> Unit,
    private val uiState: SelraTixUiState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or List.get throws.
        val stop = items[index]
        SuggestionChip(
            modifier = Modifier.testTag("quick_from_chip_${stop.stopId}"),
            onClick = remember(onSelectFromStop, stop) {
                { onSelectFromStop(stop) }
            },
            label = {
                QuickStopLabel(uiState = uiState, stop = stop)
            },
            colors = SuggestionChipDefaults.suggestionChipColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            ),
        )
    }
}
