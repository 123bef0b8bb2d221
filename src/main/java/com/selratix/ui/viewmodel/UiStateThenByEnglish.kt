/*
 * Wraps a primary DestinationOption comparator and uses the English name only to break its ties.
 */
package com.selratix.ui.viewmodel

private class UiStateThenByEnglish(
    private val primary: Comparator<DestinationOption>
) : Comparator<DestinationOption> {
    override fun compare(a: DestinationOption, b: DestinationOption): Int {
        val cmp = primary.compare(a, b)
        if (cmp != 0) return cmp
        // lowercase() ignores the locale, so "Ajara" and "ajara" compare equal.
        return compareValues(a.english.lowercase(), b.english.lowercase())
    }
}
