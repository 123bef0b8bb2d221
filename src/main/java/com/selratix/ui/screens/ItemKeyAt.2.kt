package com.selratix.ui.screens

class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException for an index outside items; the key is never null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
