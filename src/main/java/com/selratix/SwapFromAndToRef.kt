/*
 * Each no-argument call runs swapFromAndTo on the held view model, and no values pass through.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class SwapFromAndToRef(
    private val viewModel: SelraTixViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.swapFromAndTo()
    }
}
