/*
 * Applies contentType to the untyped item at a list position.
 */
package com.selratix.ui.screens

class QuickExtraContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, and null passes through unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
