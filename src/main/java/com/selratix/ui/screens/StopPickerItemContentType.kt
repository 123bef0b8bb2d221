package com.selratix.ui.screens

import com.selratix.data.local.BusStopEntity

// Maps a lazy list index to the content type of the stop at that position.
internal class StopPickerItemContentType(
    private val contentType: (BusStopEntity) -> Any?,
    private val items: List<BusStopEntity>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, so callers must pass list
     * positions.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
