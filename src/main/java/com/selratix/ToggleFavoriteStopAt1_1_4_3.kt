package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * Forwards the same way as ToggleFavoriteStopAt1_1_2_5, with the stop string untouched.
 */
internal class ToggleFavoriteStopAt1_1_4_3(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(stop: String) {
        viewModel.toggleFavoriteStop(stop)
    }
}
