package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

/**
 * A null stop id reaches the view model unchanged; nothing is filtered here.
 */
internal class SelectMapStopRef(
    private val viewModel: SelraTixViewModel,
) : (String?) -> Unit {
    override fun invoke(stopId: String?) {
        viewModel.selectMapStop(stopId)
    }
}
