/*
 * Draws one quick-destination suggestion chip in a lazy list: invoke takes the DestinationOption
 * at the given index, labels it through QuickDestLabel with the held UI state, and calls
 * onSelectToDestination with that option when tapped.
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

import com.selratix.ui.viewmodel.SelraTixUiState
import com.selratix.ui.viewmodel.DestinationOption

class QuickDestChip(
    private val items: List<DestinationOption>,
    private val onSelectToDestination: (DestinationOption) -> Unit,
    private val uiState: SelraTixUiState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or List.get throws.
        val destination = items[index]
        SuggestionChip(
            modifier = Modifier.testTag("quick_dest_chip_${destination.english}"),
            onClick = remember(onSelectToDestination, destination) {
                { onSelectToDestination(destination) }
            },
            label = {
                QuickDestLabel(uiState = uiState, destination = destination)
            },
            colors = SuggestionChipDefaults.suggestionChipColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            ),
        )
    }
}
