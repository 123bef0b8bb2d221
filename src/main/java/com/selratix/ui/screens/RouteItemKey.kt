/*
 * Turns a list index into a key by applying key to the item at that index.
 */
package com.selratix.ui.screens

private class RouteItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        val result = key(item)
        return result
    }
}
