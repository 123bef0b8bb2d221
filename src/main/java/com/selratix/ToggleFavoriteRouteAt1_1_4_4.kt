package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * Forwards the same way as ToggleFavoriteRouteAt1_1_1_9, and the id is not validated.
 */
internal class ToggleFavoriteRouteAt1_1_4_4(
    private val viewModel: SelraTixViewModel,
) : (Int) -> Unit {
    override fun invoke(routeId: Int) {
        viewModel.toggleFavoriteRoute(routeId)
    }
}
