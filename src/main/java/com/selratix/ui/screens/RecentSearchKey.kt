/*
 * Turns a per-entity key function into one that takes a position in items.
 */
package com.selratix.ui.screens

import com.selratix.data.local.RecentSearchEntity

internal class RecentSearchKey(
    private val key: (RecentSearchEntity) -> Any,
    private val items: List<RecentSearchEntity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
