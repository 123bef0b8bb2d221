/*
 * Turns a list position into a key by applying key to the DestinationOption there.
 */
package com.selratix.ui.screens

import com.selratix.ui.viewmodel.DestinationOption

class QuickDestKey(
    private val key: (Any?) -> Any,
    private val items: List<DestinationOption>,
) : (Int) -> Any {
    /**
     * An index outside items throws from List.get.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
