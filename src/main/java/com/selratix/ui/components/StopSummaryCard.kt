/*
 * Builds stop cards for lists. StopSummaryCard hands SummaryCard, from RouteSummaryCard.kt, a slot
 * filled by StopSummaryLines. The home screen's MajorHubRowCard also uses StopSummaryLines, with a
 * label before the pill. StopSummaryLines stacks three parts: a corridor tag with the route count,
 * the names in both languages, and a row with the soonest departure pill and its destination.
 */
package com.selratix.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.model.StopSummary
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.theme.TransitMonoSmall

// One stop in a list: corridor, route count, names, soonest departure and a favourite star.
@Composable
fun StopSummaryCard(
    summary: StopSummary,
    preferences: DisplayPreferences,
    onClick: () -> Unit,
    onToggleFavorite: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val stop = summary.stop
    // Test tags embed the string stop id. A stop with id S1 is tagged stop_card_S1, and its star
    // stop_fav_S1.
    SummaryCard(
        onClick = onClick,
        isFavorite = summary.isFavorite,
        onToggleFavorite = onToggleFavorite,
        modifier = modifier.testTag("stop_card_${stop.stopId}"),
        starModifier = Modifier.testTag("stop_fav_${stop.stopId}"),
    ) {
        // Only the display preferences are split out here. The stop cards pass no nextLabel, so no
        // label appears before the pill.
        StopSummaryLines(summary, preferences.marathiFirst, preferences.use24HourClock)
    }
}

/**
 * A stop's corridor and route count, its names, and its soonest departure with the destination;
 * [nextLabel] stands before the departure where given.
 */
@Composable
internal fun StopSummaryLines(
    summary: StopSummary,
    marathiFirst: Boolean,
    use24HourClock: Boolean,
    nextLabel: String? = null,
) {
    val stop = summary.stop
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // stop.corridor holds a code, and KolhapurCorridor.fromCode turns it into the corridor
        // value that the tag needs.
        CorridorDotTag(KolhapurCorridor.fromCode(stop.corridor))
        Text(
            text = "${stop.routeCount} routes",
            style = TransitMonoSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    Spacer(modifier = Modifier.height(4.dp))
    BilingualText(
        english = stop.stopNameEnglish,
        marathi = stop.stopNameMarathi,
        marathiFirst = marathiFirst,
        style = MaterialTheme.typography.titleMedium,
    )
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null label adds nothing. An empty string still adds a Text, and with it an extra 8 dp
        // gap from spacedBy.
        if (nextLabel != null) {
            Text(
                text = nextLabel,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The soonest departure may be null, in which case the pill shows its muted no-service
        // text instead.
        NextDeparturePill(summary.soonestDeparture, use24HourClock)
        val destination = summary.soonestDestination
        // Null and blank destinations both skip the arrow text, so the pill then stands alone in
        // the row.
        if (!destination.isNullOrBlank()) {
            // weight(1f, fill = false) lets the destination take only the width it needs, up to
            // what is left after the pill, and then ellipsize on one line.
            Text(
                text = "→ $destination",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
    }
}
