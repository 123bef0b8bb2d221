/*
 * Forwards the same way as ToggleFavoriteRouteOnHomeRef, sending the Int route id unchanged to
 * toggleFavoriteRoute.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class ToggleFavoriteRouteOnRouteDetailRef(
    private val viewModel: SelraTixViewModel,
) : (Int) -> Unit {
    override fun invoke(routeId: Int) {
        viewModel.toggleFavoriteRoute(routeId)
    }
}
