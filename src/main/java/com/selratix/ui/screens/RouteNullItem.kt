/*
 * Returns null for every item, since Nothing? permits no other result.
 */
package com.selratix.ui.screens

internal object RouteNullItem : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
