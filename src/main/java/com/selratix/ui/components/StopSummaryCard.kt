package com.selratix.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
    Card(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("stop_card_${stop.stopId}"),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 12.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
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
                    marathiFirst = preferences.marathiFirst,
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    NextDeparturePill(summary.soonestDeparture, preferences.use24HourClock)
                    val destination = summary.soonestDestination
                    if (!destination.isNullOrBlank()) {
                        Text(
                            text = "→ $destination",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
            FavoriteStarButton(
                isFavorite = summary.isFavorite,
                onClick = onToggleFavorite,
                modifier = Modifier.testTag("stop_fav_${stop.stopId}"),
            )
        }
    }
}
