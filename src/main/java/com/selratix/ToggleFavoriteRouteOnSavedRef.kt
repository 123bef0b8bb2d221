package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * Forwards the same way as ToggleFavoriteRouteOnHomeRef, and the id is not validated.
 */
internal class ToggleFavoriteRouteOnSavedRef(
    private val viewModel: SelraTixViewModel,
) : (Int) -> Unit {
    override fun invoke(routeId: Int) {
        viewModel.toggleFavoriteRoute(routeId)
    }
}
