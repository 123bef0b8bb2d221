/*
 * Resolves a position in items to that stop's key through the key function.
 */
package com.selratix.ui.screens

import com.selratix.data.local.BusStopEntity

internal class StopKey(
    private val key: (BusStopEntity) -> Any,
    private val items: List<BusStopEntity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
