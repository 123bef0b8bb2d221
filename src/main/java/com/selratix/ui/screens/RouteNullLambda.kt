package com.selratix.ui.screens

/**
 * Ignores its argument and returns null for every item.
 */
private object RouteNullLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
