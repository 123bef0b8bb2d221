/*
 * Takes the destination string and forwards it unchanged to commitDestinationSelection, with
 * nothing checked or trimmed here.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class CommitDestinationSelectionRef(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(to: String) {
        viewModel.commitDestinationSelection(to)
    }
}
