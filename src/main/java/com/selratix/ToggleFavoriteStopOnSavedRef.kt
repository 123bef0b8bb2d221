package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * Forwards the same way as ToggleFavoriteStopOnStopsRef, with the stop string untouched.
 */
internal class ToggleFavoriteStopOnSavedRef(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(stopId: String) {
        viewModel.toggleFavoriteStop(stopId)
    }
}
