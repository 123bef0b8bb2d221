/*
 * Draws the route at a given index as a DepartingSoonCard, taking the clock and language-order
 * flags from the UI state's preferences.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.selratix.data.model.RouteSummary
import com.selratix.ui.viewmodel.SelraTixUiState

internal class DepartingSoonItem(
    private val items: List<RouteSummary>,
    private val uiState: SelraTixUiState,
    private val onOpenRoute: (RouteSummary) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val route = items[index]
        DepartingSoonCard(
            route = route,
            use24HourClock = uiState.preferences.use24HourClock,
            marathiFirst = uiState.preferences.marathiFirst,
            onOpenRoute = { onOpenRoute(route) },
        )
    }
}
