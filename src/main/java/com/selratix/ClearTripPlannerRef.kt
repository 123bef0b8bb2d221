/*
 * Each no-argument call runs clearTripPlanner on the view model held from construction.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class ClearTripPlannerRef(
    private val viewModel: SelraTixViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearTripPlanner()
    }
}
