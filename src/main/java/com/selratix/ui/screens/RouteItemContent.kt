/*
 * Renders one route row of a lazy list: for an index it takes that route summary and uiState's
 * current preferences, and shows a RouteSummaryCard whose click and favorite actions pass the
 * route's routeId to the given callbacks.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selratix.data.model.RouteSummary
import com.selratix.ui.components.RouteSummaryCard
import com.selratix.ui.viewmodel.SelraTixUiState

internal class RouteItemContent(
    private val items: List<RouteSummary>,
    private val uiState: SelraTixUiState,
    private val onOpenRoute: (Int) -> Unit,
    private val onToggleFavoriteRoute: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val summary = items[index]
        val preferences = uiState.preferences
        RouteSummaryCard(
            summary = summary,
            preferences = preferences,
            onClick = {
                onOpenRoute(summary.route.routeId)
            },
            onToggleFavorite = {
                onToggleFavoriteRoute(summary.route.routeId)
            }
        )
    }
}
