/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package com.selratix.ui.screens

private class RouteItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        val result = contentType(item)
        return result
    }
}
