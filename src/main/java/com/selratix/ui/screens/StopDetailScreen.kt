/*
 * Renders the detail page for one bus stop, working only from the already-loaded SelraTixUiState
 * and fetching nothing itself. StopDetailScreen looks up the stop's summary by id and derives the
 * routes that start at that stop. It narrows those routes with a destination query it holds
 * locally, sorts them, and lays out a header card followed by one StopRouteRow per route in a
 * LazyColumn. Back navigation, opening a route and both favorite toggles go back to the caller
 * through callbacks. The filter text is the only state the screen keeps for itself.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.model.RouteSummary
import com.selratix.ui.components.BilingualText
import com.selratix.ui.components.CorridorDotTag
import com.selratix.ui.components.openStopInMaps
import com.selratix.ui.theme.LocalTransitColors
import com.selratix.ui.theme.TransitMonoSmall
import com.selratix.ui.viewmodel.SelraTixUiState

/**
 * Shows a stop's header, its map action and its outgoing routes, and resolves everything from
 * uiState by stopId. A stopId with no matching summary produces a "Stop not found" body instead of
 * the list.
 */
@Composable
fun StopDetailScreen(
    stopId: String,
    uiState: SelraTixUiState,
    onBack: () -> Unit,
    onOpenRoute: (Int) -> Unit,
    onToggleFavoriteStop: (String) -> Unit,
    onToggleFavoriteRoute: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val transit = LocalTransitColors.current
    // The result is null when no summary has this stopId, and that null drives both the missing
    // favorite button and the not-found branch. The lookup re-runs only when the summaries list or
    // stopId changes.
    val stop = remember(uiState.stopSummaries, stopId) { uiState.stopSummaries.find { it.stop.stopId == stopId } }
    // The filter text lives only in this composition, so it starts empty again whenever the screen
    // re-enters composition.
    var filterText by remember { mutableStateOf("") }

    // Keyed on filterText, so every keystroke rebuilds the list. The route list keeps routes whose
    // origin is this stop and whose English or Marathi destination contains the query, ignoring
    // case. The result is sorted by minutes to the next departure; for example, 5 min sorts before
    // 12 min. Routes with no next departure count as Int.MAX_VALUE and fall to the end, and ties
    // put the route with more departures first.
    val routes = remember(uiState.routeSummaries, stopId, filterText) {
        // Trimming means a query of only spaces counts as empty and shows every route from the
        // stop.
        val query = filterText.trim()
        uiState.routeSummaries
            .filter { it.originStop.stopId == stopId }
            .filter { summary ->
                query.isEmpty() || summary.route.destinationEnglish.contains(query, true) || summary.route.destinationMarathi.contains(query, true)
            }
            .sortedWith(compareBy<RouteSummary> { it.nextDeparture?.minutesUntil ?: Int.MAX_VALUE }.thenByDescending { it.route.departureCount })
    }

    // The title uses the summary's stop id and falls back to the raw stopId argument, so the bar
    // still shows something when the lookup fails.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stop?.stop?.stopId ?: stopId, style = TransitMonoSmall) },
                navigationIcon = {
                    IconButton(
                        onBack,
                        modifier = Modifier
                            .size(48.dp)
                            .testTag("stop_detail_back_button")
                    ) {
                        Icon(Icons.AutoMirrored.Rounded.ArrowBack, "Back")
                    }
                },
                actions = {
                    if (stop != null) {
                        // The favorite button exists only for a found stop. Its icon, content
                        // description and tint all switch together on isFavorite, so a toggle
                        // updates all three on the next uiState.
                        IconButton(
                            onClick = { onToggleFavoriteStop(stopId) },
                            modifier = Modifier
                                .size(48.dp)
                                .testTag("stop_detail_fav_button")
                        ) {
                            Icon(
                                if (stop.isFavorite) Icons.Rounded.Star else Icons.Outlined.StarOutline,
                                stringResource(if (stop.isFavorite) R.string.favorite_remove_desc else R.string.favorite_add_desc),
                                tint = if (stop.isFavorite) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
        }
    ) { padding ->
        if (stop == null) {
            // The not-found message fills the padded area, centered.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { Text("Stop not found", style = MaterialTheme.typography.titleMedium) }
            // Leaving the content lambda here lets the rest of the body treat stop as non-null.
            return@Scaffold
        }
        val busStop = stop.stop
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
            // The column is capped at 720dp and centered at the top, so on wide screens the
            // content stays a readable column instead of stretching.
            LazyColumn(
                modifier = Modifier.fillMaxSize().widthIn(max = 720.dp).align(Alignment.TopCenter),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Fixed item keys keep the header and filter rows stable while the route items
                // below them change with filtering.
                item(key="stop_header_card") {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.large,
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                    ) {
                        Column {
                            Box(Modifier.fillMaxWidth().background(Brush.linearGradient(listOf(transit.heroStart, transit.heroEnd))).padding(18.dp)) {
                                Column {
                                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                        CorridorDotTag(KolhapurCorridor.fromCode(busStop.corridor))
                                        Surface(shape = RoundedCornerShape(8.dp), color = transit.heroContent.copy(alpha = 0.14f)) {
                                            // These counts come from the stop record, not from the
                                            // filtered routes list, so they stay the same while
                                            // the user types a filter.
                                            Text("${busStop.routeCount} routes • ${busStop.totalDepartures} buses/day", modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), color = transit.heroContent, style = MaterialTheme.typography.labelSmall)
                                        }
                                    }
                                    Spacer(Modifier.height(10.dp))
                                    // The marathiFirst preference decides which of the two stop
                                    // names leads. The hero colors keep the text readable on the
                                    // gradient.
                                    BilingualText(busStop.stopNameEnglish, busStop.stopNameMarathi, uiState.preferences.marathiFirst, MaterialTheme.typography.headlineSmall, MaterialTheme.typography.bodyMedium, transit.heroContent, transit.heroMuted, 3)
                                    Spacer(Modifier.height(8.dp))
                                    // Shows the source file and record index the stop record was
                                    // read from.
                                    Text("${stringResource(R.string.source_board_label)}: ${busStop.sourceFile} (Record #${busStop.sourceRecordIndex})", color = transit.heroMuted, style = TransitMonoSmall)
                                }
                            }
                            Column(modifier = Modifier.padding(14.dp)) {
                                // Maps is opened with the English stop name rather than
                                // coordinates, and the disclaimer below sits next to this button.
                                Button(onClick = { openStopInMaps(context, busStop.stopNameEnglish) }, modifier = Modifier.fillMaxWidth().testTag("stop_locate_in_maps_button")) { Icon(Icons.Rounded.Map, null); Spacer(Modifier.width(6.dp)); Text("Locate stop in Maps") }
                                Spacer(Modifier.height(8.dp))
                                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                                    Icon(Icons.Rounded.Info, null, modifier = Modifier.size(14.dp).padding(top = 2.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                                    Text(stringResource(R.string.coordinates_disclaimer), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                                }
                            }
                        }
                    }
                }

                item(key="routes_filter_header") {
                    Column(modifier = Modifier.padding(top = 6.dp)) {
                        // The count in the heading is routes.size after filtering. For example, it
                        // reads (3) when only three destinations match.
                        Text("${stringResource(R.string.routes_from_stop_title)} (${routes.size})", style = MaterialTheme.typography.titleMedium)
                        // The filter field appears only when the stop itself lists more than 4
                        // routes. The check uses routeCount rather than routes.size, so the field
                        // does not disappear when a narrow query shrinks the list. When the field
                        // is hidden, filterText stays empty because nothing else writes to it.
                        if (busStop.routeCount > 4) {
                            Spacer(Modifier.height(8.dp))
                            OutlinedTextField(
                                value = filterText,
                                onValueChange = { filterText = it },
                                modifier = Modifier.fillMaxWidth().testTag("stop_detail_filter_input"),
                                placeholder = { Text("Filter by destination…") },
                                leadingIcon = { Icon(Icons.Rounded.Search, null) },
                                trailingIcon = { if(filterText.isNotEmpty()) IconButton({filterText=""}){Icon(Icons.Rounded.Close, null)} },
                                singleLine = true,
                                shape = MaterialTheme.shapes.medium,
                                colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = MaterialTheme.colorScheme.surface, unfocusedContainerColor = MaterialTheme.colorScheme.surface)
                            )
                        }
                    }
                }
                // Each row is keyed by routeId, so route ids must be unique within this list,
                // because LazyColumn rejects duplicate keys. Row taps and favorite changes go
                // straight to the caller's callbacks.
                items(routes, key = { "stop_rt_${it.route.routeId}" }) { route -> StopRouteRow(route, uiState, onOpenRoute, onToggleFavoriteRoute) }
                // The trailing spacer adds the navigation bar inset plus 80dp, so the last route
                // row can scroll clear of the system bar.
                item(key="bottom_pad") { Spacer(Modifier.navigationBarsPadding().height(80.dp)) }
            }
        }
    }
}
