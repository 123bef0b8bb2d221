/*
 * Gives every item a null content type, whatever its value.
 */
package com.selratix.ui.screens

class NullContentType: (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
