/*
 * Each call forwards the query string as typed, including an empty one, to updateStopsSearchQuery.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class UpdateStopsSearchQueryRef(
    private val viewModel: SelraTixViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.updateStopsSearchQuery(query)
    }
}
