/*
 * Turns a list position into a content type by applying contentType to the BusStopEntity there.
 */
package com.selratix.ui.screens

import com.selratix.data.local.BusStopEntity

class QuickStopContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<BusStopEntity>,
) : (Int) -> Any? {
    /**
     * An index outside items throws, and a null result passes through unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
