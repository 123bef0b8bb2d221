/*
 * Implements (KolhapurCorridor?) -> Unit so it can stand in for a lambda, and a null corridor is
 * forwarded to selectMapCorridor unchanged.
 */
package com.selratix

import com.selratix.data.local.KolhapurCorridor
import com.selratix.ui.viewmodel.SelraTixViewModel

internal class SelectMapCorridorRef(
    private val viewModel: SelraTixViewModel,
) : (KolhapurCorridor?) -> Unit {
    override fun invoke(corridor: KolhapurCorridor?) {
        viewModel.selectMapCorridor(corridor)
    }
}
