/*
 * Forwards the chosen StopSortMode to setStopSortMode on each call, passing the mode as given
 * without any mapping.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel
import com.selratix.ui.viewmodel.StopSortMode

internal class SetStopSortModeRef(
    private val viewModel: SelraTixViewModel,
) : (StopSortMode) -> Unit {
    override fun invoke(mode: StopSortMode) {
        viewModel.setStopSortMode(mode)
    }
}
