package com.selratix.ui.screens

import com.selratix.data.local.DepartureNoteEntity

/**
 * Maps a list position to its note's key; the position must exist in items.
 */
class ItemKeyAt(private val key: (DepartureNoteEntity) -> Any, private val items: List<DepartureNoteEntity>): (Int) -> Any {
    override operator fun invoke(it: Int): Any = key.invoke(items[it])
}
