/*
 * Forwards the Int route id to toggleFavoriteRoute without validation, the same way the
 * route-detail and stop-detail refs do.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class ToggleFavoriteRouteOnHomeRef(
    private val viewModel: SelraTixViewModel,
) : (Int) -> Unit {
    override fun invoke(routeId: Int) {
        viewModel.toggleFavoriteRoute(routeId)
    }
}
