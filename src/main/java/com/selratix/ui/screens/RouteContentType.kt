/*
 * Looks up the route at a position and returns the content type for it.
 */
package com.selratix.ui.screens

import com.selratix.data.model.RouteSummary

internal class RouteContentType(
    private val contentType: (RouteSummary) -> Any?,
    private val items: List<RouteSummary>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
