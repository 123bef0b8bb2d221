/*
 * Builds the saved tab as one lazy list: a title, then either an empty-state card or sections of
 * favourite stops and routes, then a display-preferences card and, when dataset metadata is
 * present, an audit card. All data is read from a single SelraTixUiState, and every tap is passed
 * straight up through the callback parameters, so the screen remembers nothing itself. Stop and
 * route rows are drawn by shared item-content objects, which the list calls by index. SavedCard
 * and SavedSectionHeader give cards and headings a common look, and themeModeLabel maps each theme
 * mode to its chip text.
 */
package com.selratix.ui.screens

import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.model.RouteSummary
import com.selratix.data.model.StopSummary
import com.selratix.data.repository.AppThemeMode
import com.selratix.ui.theme.TransitMonoSmall
import com.selratix.ui.viewmodel.SelraTixUiState

/**
 * The switch and chips only show values read from uiState.preferences and report taps, so a change
 * appears only after the caller updates the state and this screen recomposes.
 */
@Composable
fun SavedScreen(
    uiState: SelraTixUiState,
    onOpenStop: (String) -> Unit,
    onOpenRoute: (Int) -> Unit,
    onToggleFavoriteStop: (String) -> Unit,
    onToggleFavoriteRoute: (Int) -> Unit,
    onSetUse24HourClock: (Boolean) -> Unit,
    onSetMarathiFirst: (Boolean) -> Unit,
    onSetThemeMode: (AppThemeMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each part of the state is read once, so every item below draws from the same values;
    // metadata may be null, and then the audit card is left out.
    val stops = uiState.favoriteStops
    val routes = uiState.favoriteRoutes
    val preferences = uiState.preferences
    val metadata = uiState.metadata
    // The star on a saved card toggles the favourite off, which removes it from this list.
    val stopItem = StopItemContent(stops, uiState, onOpenStop, onToggleFavoriteStop)
    // routeItem mirrors stopItem but draws from the favourite routes with the route callbacks.
    val routeItem = RouteItemContent(routes, uiState, onOpenRoute, onToggleFavoriteRoute)

    // The Box lets the list be capped at 720dp and centred with align, so on wide screens the
    // content sits in a centred column instead of stretching edge to edge.
    Box(modifier = modifier.fillMaxSize()) {
        // contentPadding adds space around the content without clipping it while scrolling, and
        // spacedBy puts 10dp between every pair of items, headers and cards included.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .widthIn(max = 720.dp)
                .align(Alignment.TopCenter)
                .testTag("saved_list"),
            contentPadding = PaddingValues(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Fixed keys such as saved_title must differ from each other and from the per-item
            // keys, because a lazy list does not accept the same key twice.
            item(key = "saved_title") {
                Text(
                    text = stringResource(R.string.saved_screen_title),
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            }

            // The single empty card shows only when both lists are empty; one saved stop and no
            // saved routes, for example, takes the else branch and shows just the stops section.
            if (stops.isEmpty() && routes.isEmpty()) {
                item(key = "saved_empty") {
                    SavedCard {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The icon is decorative, so it has no content description; the title
                            // and body text below carry the message.
                            Icon(Icons.Outlined.StarOutline, null, Modifier.size(36.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                            Spacer(Modifier.height(10.dp))
                            Text(stringResource(R.string.no_saved_items_title), style = MaterialTheme.typography.titleMedium)
                            Spacer(Modifier.height(4.dp))
                            Text(
                                stringResource(R.string.no_saved_items_body),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            } else {
                // Each section shows only when it holds something.
                if (stops.isNotEmpty()) {
                    // Section headers have their own fixed keys, separate from the per-item keys.
                    item(key = "saved_stops_header") { SavedSectionHeader(R.string.saved_stops_section) }
                    // The key lambda maps a summary to saved_stop_ plus its stop ID, so ID 42
                    // gives saved_stop_42; two saved stops with the same ID would clash in the
                    // list.
                    items(
                        stops.size,
                        key = ItemKeyAt({ summary: StopSummary -> "saved_stop_${summary.stop.stopId}" }, stops),
                    ) { index -> stopItem(this, index) }
                }
                if (routes.isNotEmpty()) {
                    item(key = "saved_routes_header") { SavedSectionHeader(R.string.saved_routes_section) }
                    // Route keys use a different prefix, so route 7 gives saved_route_7 and never
                    // collides with a stop key, even when a stop ID is also 7.
                    items(
                        routes.size,
                        key = ItemKeyAt({ summary: RouteSummary -> "saved_route_${summary.route.routeId}" }, routes),
                    ) { index -> routeItem(this, index) }
                }
            }

            // The preferences card is shown every time, whether or not anything is saved.
            item(key = "display_preferences") {
                SavedCard {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(stringResource(R.string.display_preferences_title), style = MaterialTheme.typography.titleMedium)
                        // Weighting the label gives it the width the switch leaves over, which
                        // pushes the switch to the end edge; a long label wraps instead of
                        // squeezing the switch.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                stringResource(R.string.time_format_label),
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            // The callback receives the toggled value, so tapping a switch that is
                            // on sends false.
                            Switch(
                                checked = preferences.use24HourClock,
                                onCheckedChange = onSetUse24HourClock,
                                modifier = Modifier.testTag("pref_24h_switch"),
                            )
                        }
                        Text(stringResource(R.string.language_display_label), style = MaterialTheme.typography.bodyMedium)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Both language chips are driven by one Boolean, so only one can be
                            // selected: marathiFirst false selects English first and true selects
                            // Marathi first. Tapping the chip that is already selected sends the
                            // same value again.
                            FilterChip(
                                selected = !preferences.marathiFirst,
                                onClick = { onSetMarathiFirst(false) },
                                label = { Text(stringResource(R.string.lang_english_first)) },
                                modifier = Modifier.testTag("pref_lang_english"),
                            )
                            FilterChip(
                                selected = preferences.marathiFirst,
                                onClick = { onSetMarathiFirst(true) },
                                label = { Text(stringResource(R.string.lang_marathi_first)) },
                                modifier = Modifier.testTag("pref_lang_marathi"),
                            )
                        }
                        Text(stringResource(R.string.theme_mode_label), style = MaterialTheme.typography.bodyMedium)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // One chip is drawn for each AppThemeMode entry in declaration order,
                            // and the chip equal to preferences.themeMode is selected. The test
                            // tag uses the enum name, e.g. pref_theme_DARK, so renaming an entry
                            // changes its tag.
                            AppThemeMode.entries.forEach { mode ->
                                FilterChip(
                                    selected = preferences.themeMode == mode,
                                    onClick = { onSetThemeMode(mode) },
                                    label = { Text(stringResource(themeModeLabel(mode))) },
                                    modifier = Modifier.testTag("pref_theme_${mode.name}"),
                                )
                            }
                        }
                    }
                }
            }

            // Until metadata is non-null, the list ends with the preferences card.
            if (metadata != null) {
                item(key = "dataset_audit") {
                    SavedCard(modifier = Modifier.testTag("dataset_audit_card")) {
                        Column(
                            modifier = Modifier.padding(14.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Text(stringResource(R.string.dataset_audit_title), style = MaterialTheme.typography.titleMedium)
                            Text(
                                stringResource(R.string.dataset_audit_subtitle),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            Spacer(Modifier.height(6.dp))
                            Text(metadata.datasetName, style = MaterialTheme.typography.titleSmall)
                            // createdUtc is shown exactly as stored; no date formatting happens
                            // here.
                            Text(metadata.createdUtc, color = MaterialTheme.colorScheme.onSurfaceVariant, style = TransitMonoSmall)
                            Spacer(Modifier.height(4.dp))
                            // Each count becomes one label-and-value line drawn in the
                            // TransitMonoSmall style, e.g. Stops: 120.
                            listOf(
                                "Stops: ${metadata.stopRecordCount}",
                                "Unique stop names: ${metadata.uniqueEnglishStopLabels}",
                                "Route records: ${metadata.routeRecordCount}",
                                "Departures: ${metadata.departureEntryCount}",
                                "Notes: ${metadata.noteEntryCount}",
                                "Source files: ${metadata.sourceFileCount}",
                            ).forEach { line -> Text(line, style = TransitMonoSmall) }
                            Spacer(Modifier.height(6.dp))
                            Text(
                                metadata.importantNote,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** A full-width card on the surface colour with a 1dp outline. */
@Composable
private fun SavedCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // fillMaxWidth is chained after the caller's modifier, so a passed modifier such as the audit
    // test tag is kept and the card still spans the full width.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        // content has no ColumnScope receiver, so callers wrap several children in their own
        // Column, as the empty and preferences cards do.
        content()
    }
}

/**
 * The 6dp top padding adds to the list's 10dp item spacing, so each section heading gets 16dp of
 * space above it.
 */
@Composable
private fun SavedSectionHeader(@StringRes title: Int) {
    Text(
        text = stringResource(title),
        modifier = Modifier.padding(top = 6.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * The when has no else branch, so adding an AppThemeMode entry fails to compile until it gets a
 * label here.
 */
@StringRes
private fun themeModeLabel(mode: AppThemeMode): Int =
    when (mode) {
        AppThemeMode.SYSTEM -> R.string.theme_system
        AppThemeMode.LIGHT -> R.string.theme_light
        AppThemeMode.DARK -> R.string.theme_dark
    }
