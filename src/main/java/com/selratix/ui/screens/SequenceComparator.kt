/*
 * Orders departure slots by ascending originalSequence, and slots with equal sequences compare as
 * 0.
 */
package com.selratix.ui.screens

import com.selratix.data.model.DepartureSlotUi
import java.util.Comparator

class SequenceComparator : Comparator<DepartureSlotUi> {
    override fun compare(a: DepartureSlotUi, b: DepartureSlotUi): Int =
        a.originalSequence.compareTo(b.originalSequence)
}
