/*
 * Key function that returns null for any item.
 */
package com.selratix.ui.screens

class QuickStopDefaultKey : (Any?) -> Any? {
    /**
     * The argument is ignored, so every input gives null.
     */
    override fun invoke(item: Any?): Any? = null
}
