package com.selratix.ui.screens

/**
 * Maps a list position to its item's key; the position must exist in items.
 * Throws IndexOutOfBoundsException for an index outside items; the key is never null.
 */
class ItemKeyAt<T>(private val key: (T) -> Any, private val items: List<T>): (Int) -> Any {
    override operator fun invoke(index: Int): Any = key.invoke(items[index])
}
