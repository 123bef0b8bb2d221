/*
 * Turns a list position into a content type by applying contentType to the DestinationOption
 * there.
 */
package com.selratix.ui.screens

import com.selratix.ui.viewmodel.DestinationOption

class QuickDestContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<DestinationOption>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, and a null result passes through unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
