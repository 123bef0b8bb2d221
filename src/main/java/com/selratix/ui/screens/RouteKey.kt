/*
 * Returns the key function's value for the route at a given position.
 */
package com.selratix.ui.screens

import com.selratix.data.model.RouteSummary

internal class RouteKey(
    private val key: (RouteSummary) -> Any,
    private val items: List<RouteSummary>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
