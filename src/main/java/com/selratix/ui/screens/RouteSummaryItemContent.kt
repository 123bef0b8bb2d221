/*
 * Draws one row of a lazy list as the route at that index inside a clickable, rounded, outlined
 * surface; clicking opens the route.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.selratix.data.model.RouteSummary
import com.selratix.ui.viewmodel.SelraTixUiState

internal class RouteSummaryItemContent(
    private val items: List<RouteSummary>,
    private val onOpenRoute: (RouteSummary) -> Unit,
    private val uiState: SelraTixUiState,
    private val onToggleFavoriteRoute: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val item = items[index]
        // The click lambda is remembered per callback and item, so recomposition reuses it until
        // either changes.
        Surface(
            onClick = remember(onOpenRoute, item) { { onOpenRoute(item) } },
            shape = RoundedCornerShape(10.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLow,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        ) {
            // Toggling the favorite passes only the route's id, not the whole summary.
            RouteSummaryContent(route = item, uiState = uiState, onToggleFavorite = { onToggleFavoriteRoute(item.route.routeId) })
        }
    }
}
