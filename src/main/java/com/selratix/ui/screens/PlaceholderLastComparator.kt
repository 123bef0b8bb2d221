package com.selratix.ui.screens

import com.selratix.data.model.DepartureSlotUi
import java.util.Comparator

// false sorts before true, so placeholder slots without service come last.
class PlaceholderLastComparator : Comparator<DepartureSlotUi> {
    /**
     * Two real slots compare equal, so chain a tie-breaker to order them.
     */
    override fun compare(a: DepartureSlotUi, b: DepartureSlotUi): Int =
        a.isPlaceholderNoService.compareTo(b.isPlaceholderNoService)
}
