/*
 * Wraps another comparator and breaks its ties by ascending originalSequence. For example, tied
 * slots with sequences 3 and 1 put 1 first.
 */
package com.selratix.ui.screens

import com.selratix.data.model.DepartureSlotUi
import java.util.Comparator

class SequenceThenComparator(
    private val previous: Comparator<DepartureSlotUi>,
) : Comparator<DepartureSlotUi> {
    override fun compare(a: DepartureSlotUi, b: DepartureSlotUi): Int {
        val result = previous.compare(a, b)
        return if (result != 0) result else a.originalSequence.compareTo(b.originalSequence)
    }
}
