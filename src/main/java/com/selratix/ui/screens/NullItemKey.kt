/*
 * Key function that returns null for every item, whatever it is.
 */
package com.selratix.ui.screens

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
