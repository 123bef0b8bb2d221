package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * Each call forwards the stop name once, so a repeated name is forwarded again.
 */
internal class ToggleFavoriteStopOnStopsRef(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(stopName: String) {
        viewModel.toggleFavoriteStop(stopName)
    }
}
