/*
 * Each no-argument call runs clearRecentSearches on the view model held from construction.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class ClearRecentSearchesRef(
    private val viewModel: SelraTixViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearRecentSearches()
    }
}
