/*
 * Renders one stop row of a lazy list: for an index it takes that stop summary and uiState's
 * current preferences, and shows a StopSummaryCard whose click and favorite actions pass the
 * stop's stopId to the given callbacks.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selratix.data.model.StopSummary
import com.selratix.ui.components.StopSummaryCard
import com.selratix.ui.viewmodel.SelraTixUiState

internal class StopItemContent(
    private val items: List<StopSummary>,
    private val uiState: SelraTixUiState,
    private val onOpenStop: (String) -> Unit,
    private val onToggleFavoriteStop: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val summary = items[index]
        val preferences = uiState.preferences
        StopSummaryCard(
            summary = summary,
            preferences = preferences,
            onClick = {
                onOpenStop(summary.stop.stopId)
            },
            onToggleFavorite = {
                onToggleFavoriteStop(summary.stop.stopId)
            }
        )
    }
}
