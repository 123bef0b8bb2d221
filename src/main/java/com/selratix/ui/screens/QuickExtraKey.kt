/*
 * Applies key to the untyped item at a list position.
 */
package com.selratix.ui.screens

class QuickExtraKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * An index outside items throws from List.get.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
