/*
 * Turns a list position into a key by applying key to the BusStopEntity there.
 */
package com.selratix.ui.screens

import com.selratix.data.local.BusStopEntity

class QuickStopKey(
    private val key: (Any?) -> Any,
    private val items: List<BusStopEntity>,
) : (Int) -> Any {
    /**
     * An index outside items throws from List.get.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
