/*
 * A function that ignores its argument and always returns null.
 */
package com.selratix.ui.screens

private object RouteNullLambda : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
