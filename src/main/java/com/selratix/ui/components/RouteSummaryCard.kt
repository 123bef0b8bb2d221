package com.selratix.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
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
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("route_card_${route.routeId}"),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 12.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Route ${route.routeId}",
                    style = TransitMonoSmall,
                    color = MaterialTheme.colorScheme.primary,
                )
                Spacer(modifier = Modifier.height(4.dp))
                BilingualText(
                    english = route.destinationEnglish,
                    marathi = route.destinationMarathi,
                    marathiFirst = preferences.marathiFirst,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = "From ${summary.originStop.stopNameEnglish}",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(8.dp))
                NextDeparturePill(summary.nextDeparture, preferences.use24HourClock)
            }
            FavoriteStarButton(
                isFavorite = summary.isFavorite,
                onClick = onToggleFavorite,
                modifier = Modifier.testTag("route_fav_${route.routeId}"),
            )
        }
    }
}
