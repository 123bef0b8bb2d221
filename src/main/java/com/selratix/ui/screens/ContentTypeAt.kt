/*
 * Adapts a per-row content-type function into a lookup by row index over slot rows.
 */
package com.selratix.ui.screens

import com.selratix.data.model.DepartureSlotUi

class ContentTypeAt(private val contentType: (List<DepartureSlotUi>) -> Any, private val items: List<List<DepartureSlotUi>>): (Int) -> Any {
    override operator fun invoke(index: Int): Any = contentType.invoke(items[index])
}
