/*
 * Forwards the Boolean flag, true or false, unchanged to setMarathiFirst on each call.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class SetMarathiFirstRef(
    private val viewModel: SelraTixViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.setMarathiFirst(enabled)
    }
}
