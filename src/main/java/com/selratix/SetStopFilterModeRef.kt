/*
 * Forwards the chosen StopFilterMode to setStopFilterMode on each call, passing the mode as given
 * without any mapping.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel
import com.selratix.ui.viewmodel.StopFilterMode

internal class SetStopFilterModeRef(
    private val viewModel: SelraTixViewModel,
) : (StopFilterMode) -> Unit {
    override fun invoke(mode: StopFilterMode) {
        viewModel.setStopFilterMode(mode)
    }
}
