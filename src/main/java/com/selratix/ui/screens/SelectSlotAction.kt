/*
 * Click callback that writes its captured slot into the shared selection state, replacing any
 * earlier selection.
 */
package com.selratix.ui.screens

import androidx.compose.runtime.MutableState
import com.selratix.data.model.DepartureSlotUi

internal class SelectSlotAction(
    private val slot: DepartureSlotUi,
    private val selectedSlot: MutableState<DepartureSlotUi?>,
) : () -> Unit {
    override fun invoke() {
        selectedSlot.value = slot
    }
}
