package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * Each call forwards the stop id once, so a repeated id is forwarded again.
 */
internal class ToggleFavoriteStopOnStopsRef(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(stopId: String) {
        viewModel.toggleFavoriteStop(stopId)
    }
}
