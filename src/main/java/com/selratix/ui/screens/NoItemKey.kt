/*
 * A key function that returns null for every item it receives.
 */
package com.selratix.ui.screens

object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
