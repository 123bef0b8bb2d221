/*
 * Wraps another comparator and, only when it returns 0, orders slots by ascending timeMinutes. For
 * example, 450 comes before 480.
 */
package com.selratix.ui.screens

import com.selratix.data.model.DepartureSlotUi
import java.util.Comparator

class TimeThenComparator(
    private val previous: Comparator<DepartureSlotUi>,
) : Comparator<DepartureSlotUi> {
    override fun compare(a: DepartureSlotUi, b: DepartureSlotUi): Int {
        val result = previous.compare(a, b)
        return if (result != 0) result else a.timeMinutes.compareTo(b.timeMinutes)
    }
}
