/*
 * Passes the nullable from value to selectFromStop as it is, so a null reaches the view model.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class SelectFromStopRef(
    private val viewModel: SelraTixViewModel,
) : (String?) -> Unit {
    override fun invoke(from: String?) {
        viewModel.selectFromStop(from)
    }
}
