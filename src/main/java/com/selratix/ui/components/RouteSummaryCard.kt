/*
 * Builds route cards for lists in layers. RouteSummaryCard fills SummaryCard's slot with the route
 * number, RouteSummaryLines and a departure pill. SummaryCard owns the outlined card, the card
 * click and the star. A tap on the card body calls onClick, while the star calls onToggleFavorite,
 * so the two actions stay apart. RouteSummaryLines is also reused by the home screen's result and
 * departing-soon cards.
 */
package com.selratix.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.selratix.data.model.RouteSummary
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.theme.TransitMonoSmall

// One route in a list: number, destination, origin stop, next departure and a favourite star.
@Composable
fun RouteSummaryCard(
    summary: RouteSummary,
    preferences: DisplayPreferences,
    onClick: () -> Unit,
    onToggleFavorite: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val route = summary.route
    // Both test tags embed the route id. For route 12, the card is tagged route_card_12 and its
    // star route_fav_12. The star's tag travels through starModifier rather than the card
    // modifier.
    SummaryCard(
        onClick = onClick,
        isFavorite = summary.isFavorite,
        onToggleFavorite = onToggleFavorite,
        modifier = modifier.testTag("route_card_${route.routeId}"),
        starModifier = Modifier.testTag("route_fav_${route.routeId}"),
    ) {
        Text(
            text = "Route ${route.routeId}",
            style = TransitMonoSmall,
            color = MaterialTheme.colorScheme.primary,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The preferences are split here: marathiFirst only affects the names, and use24HourClock
        // only affects the pill below.
        RouteSummaryLines(summary, preferences.marathiFirst)
        Spacer(modifier = Modifier.height(8.dp))
        NextDeparturePill(summary.nextDeparture, preferences.use24HourClock)
    }
}

/** A route's destination in both languages and its origin stop. */
@Composable
internal fun RouteSummaryLines(summary: RouteSummary, marathiFirst: Boolean) {
    // The destination follows marathiFirst, but the origin line under it always uses the English
    // stop name, whatever order is chosen.
    BilingualText(
        english = summary.route.destinationEnglish,
        marathi = summary.route.destinationMarathi,
        marathiFirst = marathiFirst,
        style = MaterialTheme.typography.titleMedium,
    )
    // The origin is cut to one line with an ellipsis, so a long stop name cannot push the
    // departure pill further down the card.
    Text(
        text = "From ${summary.originStop.stopNameEnglish}",
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** The outlined, clickable card of a list entry, with its content beside a favourite star. */
@Composable
internal fun SummaryCard(
    onClick: () -> Unit,
    isFavorite: Boolean,
    onToggleFavorite: () -> Unit,
    modifier: Modifier,
    starModifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card is always stretched to the width it is given, after whatever the caller's modifier
    // applies, and the 1 dp outlineVariant border gives it the outlined look.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // The end inset is 4 dp against 14 dp at the start, so the star sits close to the card's
        // right edge.
        Row(
            modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 12.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the content all the width left after the star. Long text then
            // ellipsizes inside the column instead of pushing the star off the card.
            Column(modifier = Modifier.weight(1f), content = content)
            FavoriteStarButton(isFavorite = isFavorite, onClick = onToggleFavorite, modifier = starModifier)
        }
    }
}
