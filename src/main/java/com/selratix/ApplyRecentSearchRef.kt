/*
 * Wraps the view model as a (RecentSearchEntity) -> Unit function object, and each call passes the
 * search entity straight to applyRecentSearch.
 */
package com.selratix

import com.selratix.data.local.RecentSearchEntity
import com.selratix.ui.viewmodel.SelraTixViewModel

internal class ApplyRecentSearchRef(
    private val viewModel: SelraTixViewModel,
) : (RecentSearchEntity) -> Unit {
    override fun invoke(search: RecentSearchEntity) {
        viewModel.applyRecentSearch(search)
    }
}
