/*
 * Forwards the stop id string unchanged to toggleFavoriteStop, the same way as the other
 * favorite-stop refs.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class ToggleFavoriteStopOnStopDetailRef(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(stopId: String) {
        viewModel.toggleFavoriteStop(stopId)
    }
}
