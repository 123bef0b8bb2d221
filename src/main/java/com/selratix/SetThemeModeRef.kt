/*
 * Passes the AppThemeMode value straight to setThemeMode, and holds no state beyond the view model
 * reference.
 */
package com.selratix

import com.selratix.data.repository.AppThemeMode
import com.selratix.ui.viewmodel.SelraTixViewModel

internal class SetThemeModeRef(
    private val viewModel: SelraTixViewModel,
) : (AppThemeMode) -> Unit {
    override fun invoke(mode: AppThemeMode) {
        viewModel.setThemeMode(mode)
    }
}
