/*
 * Draws a RouteSummaryCard for the route summary at a given index and turns its click and favorite
 * actions into callbacks that receive that route's id. StopRouteRow reuses this path by wrapping
 * one summary as a one-item list and drawing index 0.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selratix.data.model.RouteSummary
import com.selratix.ui.components.RouteSummaryCard
import com.selratix.ui.viewmodel.SelraTixUiState

class StopDetailItemContent(
    private val items: List<RouteSummary>,
    private val uiState: SelraTixUiState,
    private val onOpenRoute: (Int) -> Unit,
    private val onToggleFavoriteRoute: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val summary = items[index]
        // Each lambda is remembered per callback and summary, so the card gets the same lambda
        // instance across recompositions until either one changes.
        RouteSummaryCard(
            summary = summary,
            preferences = uiState.preferences,
            onClick = remember(onOpenRoute, summary) {
                { onOpenRoute(summary.route.routeId) }
            },
            onToggleFavorite = remember(onToggleFavoriteRoute, summary) {
                { onToggleFavoriteRoute(summary.route.routeId) }
            },
        )
    }
}

/**
 * One route row of the stop detail list, drawn through StopDetailItemContent as a one-item list.
 */
@Composable
internal fun LazyItemScope.StopRouteRow(
    summary: RouteSummary,
    uiState: SelraTixUiState,
    onOpenRoute: (Int) -> Unit,
    onToggleFavoriteRoute: (Int) -> Unit,
) = StopDetailItemContent(listOf(summary), uiState, onOpenRoute, onToggleFavoriteRoute)(this, 0)
