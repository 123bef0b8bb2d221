/*
 * Turns a per-entity content type function into one that takes a position in items, and an index
 * out of range throws.
 */
package com.selratix.ui.screens

import com.selratix.data.local.RecentSearchEntity

internal class RecentSearchContentType(
    private val contentType: (RecentSearchEntity) -> Any?,
    private val items: List<RecentSearchEntity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
