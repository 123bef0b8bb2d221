/*
 * Forwards the Boolean flag unchanged to setUse24HourClock, and nothing is stored in this object.
 */
package com.selratix

import com.selratix.ui.viewmodel.SelraTixViewModel

internal class SetUse24HourClockRef(
    private val viewModel: SelraTixViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.setUse24HourClock(enabled)
    }
}
