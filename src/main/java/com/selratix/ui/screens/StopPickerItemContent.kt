/*
 * Renders the stop at a list index as a full-width clickable row, with its English and Marathi
 * names on the left and a rounded primary-container badge on the right, then a divider. Tapping
 * the row runs a StopPickerSelectAction built from onSelectStop and the stop. The badge content
 * comes from stopPickerSurfaceContent(stop).
 */
package com.selratix.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.selratix.data.local.BusStopEntity
import com.selratix.ui.components.BilingualText

// One selectable stop row in the stop picker list, followed by a divider.
@Composable
internal fun LazyItemScope.StopPickerItemContent(
    index: Int,
    items: List<BusStopEntity>,
    onSelectStop: (String) -> Unit,
    marathiFirst: Boolean,
) {
    // items[index] throws if index lies outside items, so the caller must pass a valid position.
    val stop = items[index]
    // Keyed on both the callback and the stop, so the click action is rebuilt only when one of
    // them changes.
    val selectStop = remember(onSelectStop, stop) {
        StopPickerSelectAction(onSelectStop, stop)
    }
    // Clipping before clickable keeps the ripple inside the 12dp corners. Padding after clickable
    // makes the padded area part of the touch target. The test tag embeds stopId, so stop 42 gets
    // "pick_stop_42".
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = selectStop)
            .padding(horizontal = 8.dp, vertical = 11.dp)
            .testTag("pick_stop_${stop.stopId}"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the names all width left after the spacer and badge, keeping the badge
        // at the row's end.
        BilingualText(
            english = stop.stopNameEnglish,
            marathi = stop.stopNameMarathi,
            marathiFirst = marathiFirst,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = stopPickerSurfaceContent(stop),
        )
    }
    // Drawn after the Row, so every item, including the last, ends with a divider at 60% opacity.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f))
}
