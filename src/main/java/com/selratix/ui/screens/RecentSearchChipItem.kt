/*
 * Draws one saved recent search as an assist chip. A click hands the whole entity back to
 * onApplyRecentSearch, and the chip's test tag uses the entity id.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.selratix.data.local.RecentSearchEntity

internal class RecentSearchChipItem(
    private val items: List<RecentSearchEntity>,
    private val onApplyRecentSearch: (RecentSearchEntity) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        AssistChip(
            onClick = { onApplyRecentSearch(item) },
            label = {
                RecentSearchLabel(
                    text =
                        buildString {
                            append(item.fromLabel)
                            // A blank destination query also drops the arrow, so the label shows
                            // only the origin. For example, fromLabel "Station" with toQuery
                            // "Depot" gives "Station → Depot", while toQuery "  " gives just
                            // "Station".
                            if (item.toQuery.isNotBlank()) {
                                append(" → ")
                                append(item.toQuery)
                            }
                        },
                )
            },
            modifier = Modifier.testTag("recent_chip_${item.id}"),
            leadingIcon = { RecentSearchLeadingIcon() },
        )
    }
}
