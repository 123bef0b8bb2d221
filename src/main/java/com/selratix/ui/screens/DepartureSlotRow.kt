/*
 * Lays out one row of departure time cells, splitting the width equally and padding short rows
 * with spacers. Clicking a cell writes that slot into the caller's selectedSlot state. The
 * chronological-order flag and the clock preference are read on each recomposition, so changes to
 * either redraw the cells.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selratix.data.model.DepartureSlotUi
import com.selratix.data.repository.DisplayPreferences

/**
 * Click handler that stores its slot as the current selection, replacing any earlier one.
 */
private class SelectSlot(private val slot: DepartureSlotUi, private val selectedSlot: MutableState<DepartureSlotUi?>): () -> Unit {
    override fun invoke() {
        selectedSlot.value = slot
    }
}

class DepartureSlotRow(
    private val items: List<List<DepartureSlotUi>>,
    private val preferences: DisplayPreferences,
    private val chronologicalOrder: MutableState<Boolean>,
    private val selectedSlot: MutableState<DepartureSlotUi?>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val slots = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            slots.forEach { slot ->
                DepartureTimeCell(
                    slot = slot,
                    use24HourClock = preferences.use24HourClock,
                    chronologicalOrder = chronologicalOrder.value,
                    onClick = remember(slot) { SelectSlotAction(slot, selectedSlot) },
                    modifier = Modifier.weight(1f),
                )
            }
            // Fill the rest of the row with empty cells so every row keeps three equal columns.
            repeat(3 - slots.size) {
                // With two slots, one spacer is added. With three or more, repeat gets a count of
                // zero or less and adds nothing.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
