/*
 * Lays out the trip planner as a single LazyColumn whose sections appear or vanish according to
 * SelraTixUiState and two saved flags, pickerOpen and showAllStops. Every user action goes up
 * through the callbacks. The only state changed here is those two flags, which pickStop resets
 * before reporting the chosen stop. Content for chips, result rows, departing-soon rows and hubs
 * is built into objects first, then invoked inside the list with the item scope and an index.
 * Further down are the hero card, the header helpers, single chip labels and cards, and
 * NextBusRow, which the departing-soon and result cards share.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selratix.R
import com.selratix.data.local.BusStopEntity
import com.selratix.data.local.RecentSearchEntity
import com.selratix.data.model.NextDepartureInfo
import com.selratix.data.model.RouteSummary
import com.selratix.data.model.StopSummary
import com.selratix.data.model.TimeFormatUtils
import com.selratix.ui.components.BilingualText
import com.selratix.ui.components.FavoriteStarButton
import com.selratix.ui.components.NextDeparturePill
import com.selratix.ui.components.RouteSummaryLines
import com.selratix.ui.components.StopSummaryLines
import com.selratix.ui.theme.LocalTransitColors
import com.selratix.ui.theme.TransitMonoSmall
import com.selratix.ui.viewmodel.DestinationOption
import com.selratix.ui.viewmodel.SelraTixUiState

/**
 * Trip planner: hero, from stop (quick chips and an inline stop picker), swap, destination,
 * direct results, recent searches, departing soon and major hubs, all in one lazy list.
 */
@Composable
fun HomeScreen(
    uiState: SelraTixUiState,
    onSelectFromStop: (String?) -> Unit,
    onUpdateToDestinationQuery: (String) -> Unit,
    onCommitDestination: (String) -> Unit,
    onSwapFromAndTo: () -> Unit,
    onClearTripPlanner: () -> Unit,
    onApplyRecentSearch: (RecentSearchEntity) -> Unit,
    onClearRecentSearches: () -> Unit,
    onOpenRoute: (Int) -> Unit,
    onToggleFavoriteRoute: (Int) -> Unit,
    onOpenStop: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val marathiFirst = uiState.preferences.marathiFirst
    // rememberSaveable keeps both flags through configuration changes and saved-state restoration,
    // so an open, expanded picker comes back the same way.
    var pickerOpen by rememberSaveable { mutableStateOf(false) }
    var showAllStops by rememberSaveable { mutableStateOf(false) }

    // Any pick closes the picker and folds it back to the short list.
    val pickStop: (String) -> Unit = remember(onSelectFromStop) {
        { stopId ->
            pickerOpen = false
            showAllStops = false
            // The flags change before the callback runs. The lambda is remembered with
            // onSelectFromStop as its key, so a new callback produces a new lambda instead of
            // calling a stale one.
            onSelectFromStop(stopId)
        }
    }
    // The selected stop is looked up in allStops rather than availableFromStops, so a selection
    // outside the offered from-stops still resolves to names. The result is null when no stop has
    // that id.
    val selectedStop = remember(uiState.allStops, uiState.selectedFromStopId) {
        uiState.allStops.find { it.stopId == uiState.selectedFromStopId }
    }
    // Only the first 8 available from-stops become chips, while the picker below shows the first
    // 12 until all stops are requested.
    val quickStops = remember(uiState.availableFromStops) { uiState.availableFromStops.take(8) }
    // A hub already among the quick stops gets no second chip.
    val quickHubs = remember(uiState.majorHubs, quickStops) {
        // For example, with hubs A, B and C and quick stops that include B, the chip row shows the
        // quick stops and then only A and C.
        uiState.majorHubs.filter { hub -> quickStops.none { it.stopId == hub.stop.stopId } }
    }
    // This is not remembered and is recomputed on each composition. It is either the first 12
    // offered from-stops or every stop in allStops once showAllStops is set.
    val pickerStops = if (showAllStops) uiState.allStops else uiState.availableFromStops.take(12)
    // The query is trimmed only for filtering. A query of "  abc " filters like "abc", while the
    // text field still shows and commits the untrimmed text.
    val destinationFilter = uiState.toDestinationQuery.trim()
    // Typed text narrows the quick destinations to those naming it in either language.
    val quickDestinations = remember(uiState.availableDestinations, destinationFilter) {
        uiState.availableDestinations
            .filter {
                // An empty filter lets everything through, so with no typed text the first 10
                // destinations show. Otherwise the match is a case-insensitive substring in either
                // name, so "cen" matches "Central".
                destinationFilter.isEmpty() ||
                    it.english.contains(destinationFilter, ignoreCase = true) ||
                    it.marathi.contains(destinationFilter, ignoreCase = true)
            }
            .take(10)
    }
    // Direct results appear as soon as a from-stop is chosen or the query holds any non-blank
    // text, even before the query is committed.
    val showResults = uiState.selectedFromStopId != null || uiState.toDestinationQuery.isNotBlank()

    // Each chip and row object captures its list, its callback and uiState here. The list items
    // below only pass in their scope and an index, so the index must come from the same list the
    // object was given.
    val quickStopChip = QuickStopChip(quickStops, { stop -> pickStop(stop.stopId) }, uiState)
    val quickHubChip = QuickHubChipItem(quickHubs, pickStop, uiState)
    // A destination chip always commits the option's English name, even when the chip shows the
    // Marathi name.
    val quickDestChip = QuickDestChip(quickDestinations, { option -> onCommitDestination(option.english) }, uiState)
    // Result rows open a route by its routeId and toggle its favourite through
    // onToggleFavoriteRoute, without changing any state in this screen.
    val routeResultItem = RouteSummaryItemContent(
        uiState.matchingTripRoutes,
        { summary -> onOpenRoute(summary.route.routeId) },
        uiState,
        onToggleFavoriteRoute,
    )
    val recentChip = RecentSearchChipItem(uiState.recentSearches, onApplyRecentSearch)
    val departingSoonItem = DepartingSoonItem(uiState.departingSoonRoutes, uiState) { summary ->
        onOpenRoute(summary.route.routeId)
    }
    // Tapping a hub opens its stop by stopId. It does not select the hub as the from-stop, which
    // only the hub chips do.
    val hubItem = MajorHubItem(uiState.majorHubs, uiState) { summary -> onOpenStop(summary.stop.stopId) }

    // The test tag home_list marks the scrolling container itself. Vertical content padding keeps
    // the first and last items off the edges.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTag("home_list"),
        contentPadding = PaddingValues(vertical = 12.dp),
    ) {
        // Every fixed section gets its own string key, so the list keeps its scroll position and
        // item state as conditional sections come and go.
        item(key = "hero") {
            HomeHeroCard()
        }

        item(key = "from_section") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 18.dp, end = 16.dp),
            ) {
                SectionLabel(stringResource(R.string.from_stop_label))
                Spacer(modifier = Modifier.height(6.dp))
                val selectedId = uiState.selectedFromStopId
                // With a stop chosen, the picker button gives way to a card with a clear button,
                // and clearing sends null to onSelectFromStop.
                if (selectedId != null) {
                    Surface(
                        shape = MaterialTheme.shapes.medium,
                        color = MaterialTheme.colorScheme.surfaceContainerLow,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // When no stop is found, the Marathi name is empty and marathiFirst is
                        // turned off. The id then becomes the primary line, and BilingualText
                        // drops the blank second line.
                        Row(
                            modifier = Modifier.padding(start = 14.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A stop missing from allStops still shows its ID.
                            BilingualText(
                                english = selectedStop?.stopNameEnglish ?: selectedId,
                                marathi = selectedStop?.stopNameMarathi.orEmpty(),
                                marathiFirst = marathiFirst && selectedStop != null,
                                style = MaterialTheme.typography.titleMedium,
                                modifier = Modifier.weight(1f),
                            )
                            IconButton(
                                onClick = { onSelectFromStop(null) },
                                modifier = Modifier.testTag("clear_from_button"),
                                content = HomeScreenSlots.clearFromStopIcon,
                            )
                        }
                    }
                } else {
                    // The button only flips pickerOpen. The picker rows themselves also need no
                    // stop to be selected, as checked further down.
                    OutlinedButton(
                        onClick = { pickerOpen = !pickerOpen },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("from_stop_button"),
                    ) {
                        Text(
                            text = stringResource(R.string.from_stop_placeholder),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }

        // Quick stops come first and then the extra hubs, all in one horizontally scrolling row.
        // The row is skipped entirely when both lists are empty.
        if (quickStops.isNotEmpty() || quickHubs.isNotEmpty()) {
            item(key = "quick_from_chips") {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Both item counts come from the same lists that the chip objects captured, so
                    // every index is in range.
                    items(quickStops.size) { index -> quickStopChip(this, index) }
                    items(quickHubs.size) { index -> quickHubChip(this, index) }
                }
            }
        }

        // Picker rows exist only while the picker is open and no from-stop is set. A chip pick
        // also closes the picker, because it goes through pickStop.
        if (pickerOpen && uiState.selectedFromStopId == null) {
            // Lazy list keys must be unique across the whole list, so the "pick_" prefix keeps
            // stop X's key, pick_X, apart from any other section's keys.
            items(
                count = pickerStops.size,
                key = StopKey({ stop -> "pick_${stop.stopId}" }, pickerStops),
            ) { index ->
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    StopPickerItemContent(index, pickerStops, pickStop, marathiFirst)
                }
            }
            // The button is offered only when allStops has more stops than the short list. With 30
            // stops and 12 shown it appears, and with 10 stops and 10 shown it does not.
            if (!showAllStops && uiState.allStops.size > pickerStops.size) {
                item(key = "show_all_stops") {
                    TextButton(
                        onClick = { showAllStops = true },
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .testTag("show_all_stops_button"),
                        content = HomeScreenSlots.showAllStopsLabel,
                    )
                }
            }
        }

        item(key = "swap") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // Swapping is handed entirely to onSwapFromAndTo, and this screen changes none of
                // its own state.
                IconButton(
                    onClick = onSwapFromAndTo,
                    modifier = Modifier.testTag("swap_button"),
                    content = HomeScreenSlots.swapButtonContent,
                )
            }
        }

        item(key = "to_section") {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                SectionLabel(stringResource(R.string.to_dest_label))
                Spacer(modifier = Modifier.height(6.dp))
                // The field is controlled by uiState.toDestinationQuery. Each keystroke goes to
                // onUpdateToDestinationQuery, and it shows only once the new state comes back
                // down.
                OutlinedTextField(
                    value = uiState.toDestinationQuery,
                    onValueChange = onUpdateToDestinationQuery,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("to_dest_input"),
                    placeholder = { Text(stringResource(R.string.to_dest_placeholder)) },
                    trailingIcon = if (uiState.toDestinationQuery.isNotEmpty()) {
                        {
                            // Clearing uses the update callback with an empty string, not
                            // onCommitDestination.
                            IconButton(
                                onClick = { onUpdateToDestinationQuery("") },
                                modifier = Modifier.testTag("clear_dest_button"),
                                content = HomeScreenSlots.clearDestinationIcon,
                            )
                        }
                    } else {
                        // With a null trailing icon the slot is left out, so the clear button
                        // disappears while the query is empty.
                        null
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onCommitDestination(uiState.toDestinationQuery) }),
                    shape = MaterialTheme.shapes.medium,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The Find buses button and the keyboard's Search action both commit the raw,
                    // untrimmed query.
                    Button(
                        onClick = { onCommitDestination(uiState.toDestinationQuery) },
                        modifier = Modifier
                            .weight(1f)
                            .testTag("find_buses_button"),
                    ) {
                        Text(stringResource(R.string.find_buses_action))
                    }
                    // Reset hands everything to onClearTripPlanner. pickerOpen and showAllStops
                    // are left as they are.
                    TextButton(
                        onClick = onClearTripPlanner,
                        modifier = Modifier.testTag("reset_button"),
                        content = HomeScreenSlots.resetLabel,
                    )
                }
            }
        }

        // The destination chips and their caption appear only when the filtered list has entries.
        // Typing text that no destination contains hides the whole block.
        if (quickDestinations.isNotEmpty()) {
            item(key = "quick_dest_chips") {
                Column(modifier = Modifier.padding(top = 10.dp)) {
                    Text(
                        text = stringResource(R.string.filter_destinations_placeholder),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A chip tap commits the option's English name straight away, without
                        // going through the text field.
                        items(quickDestinations.size) { index -> quickDestChip(this, index) }
                    }
                }
            }
        }

        if (showResults) {
            item(key = "direct_routes_header") {
                SectionHeader(stringResource(R.string.direct_routes_header))
            }
            // An empty match list shows a fixed card instead of no rows, so the results header
            // never stands alone.
            if (uiState.matchingTripRoutes.isEmpty()) {
                item(key = "no_matching_routes", content = HomeScreenSlots.noMatchingRoutesCard)
            } else {
                // The "result_" prefix differs from the "soon_" prefix, so route 5 in both lists
                // gets the two distinct keys result_5 and soon_5.
                items(
                    count = uiState.matchingTripRoutes.size,
                    key = RouteKey({ summary -> "result_${summary.route.routeId}" }, uiState.matchingTripRoutes),
                ) { index ->
                    val scope = this
                    // propagateMinConstraints passes the Box's minimum size on to the result
                    // content, so it fills the padded width instead of shrinking to fit.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 5.dp),
                        propagateMinConstraints = true,
                    ) {
                        routeResultItem(scope, index)
                    }
                }
            }
        }

        // The recent-searches header and chips are shown together, and only when there is at least
        // one recent search.
        if (uiState.recentSearches.isNotEmpty()) {
            item(key = "recent_header") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 14.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.recent_searches_header),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    TextButton(
                        onClick = onClearRecentSearches,
                        modifier = Modifier.testTag("clear_recent_button"),
                        content = HomeScreenSlots.clearRecentLabel,
                    )
                }
            }
            item(key = "recent_chips") {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each recent chip hands its RecentSearchEntity to onApplyRecentSearch, which
                    // the chip object captured above.
                    items(uiState.recentSearches.size) { index -> recentChip(this, index) }
                }
            }
        }

        // This header is always shown, even when departingSoonRoutes is empty and no rows follow
        // it.
        item(key = "departing_soon_header") {
            SectionHeader(stringResource(R.string.departing_soon_header))
        }
        items(
            count = uiState.departingSoonRoutes.size,
            key = RouteKey({ summary -> "soon_${summary.route.routeId}" }, uiState.departingSoonRoutes),
        ) { index ->
            departingSoonItem(this, index)
        }

        // Hub items are given no key, so Compose keys them by position, and their state follows
        // the index when the hub list changes.
        item(key = "major_hubs_header", content = HomeScreenSlots.majorHubsHeader)
        items(uiState.majorHubs.size) { index -> hubItem(this, index) }

        // The bottom spacer leaves 24 dp after the last section so it does not end flush with the
        // screen.
        item(key = "bottom_spacer") {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

// Gradient hero with the app name, the planner headline, the offline badge and the tagline.
@Composable
private fun HomeHeroCard() {
    val transit = LocalTransitColors.current
    // The modifier order matters. The outer padding makes the margin, the clip then rounds the
    // gradient's corners, and the last padding insets the content inside the gradient.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.extraLarge)
            .background(Brush.linearGradient(listOf(transit.heroStart, transit.heroEnd)))
            .padding(20.dp),
    ) {
        Column {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 36 dp circle uses the theme's secondary colour, and its icon comes from
                // HomeScreenSlots.
                Surface(
                    modifier = Modifier.size(36.dp),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.secondary,
                    content = HomeScreenSlots.heroBusIcon,
                )
                Text(
                    text = stringResource(R.string.app_name),
                    color = transit.heroContent,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                // The badge background is heroContent at 14% alpha, so it tints the gradient
                // instead of covering it.
                Surface(
                    shape = RoundedCornerShape(50),
                    color = transit.heroContent.copy(alpha = 0.14f),
                ) {
                    Text(
                        text = stringResource(R.string.offline_ready_badge),
                        color = transit.heroContent,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.home_hero_title),
                color = transit.heroContent,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.home_hero_subtitle),
                color = transit.heroMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.app_tagline),
                color = transit.heroMuted,
                style = TransitMonoSmall,
            )
        }
    }
}

@Composable
private fun SectionLabel(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}

// Matches the major hubs header (HomeScreenSlots.majorHubsHeader) in padding and style.
@Composable
private fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 18.dp, top = 22.dp, end = 18.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * One departing-soon route: destination, origin, the countdown pill and the clock time.
 */
@Composable
internal fun DepartingSoonCard(
    route: RouteSummary,
    use24HourClock: Boolean,
    marathiFirst: Boolean,
    onOpenRoute: () -> Unit,
) {
    // This card brings its own 16 dp side padding. Direct result rows get theirs from the Box that
    // wraps them.
    OutlinedCard(
        onClick = onOpenRoute,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .fillMaxWidth()
            .testTag("departing_soon_${route.route.routeId}"),
        shape = MaterialTheme.shapes.large,
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            RouteSummaryLines(route, marathiFirst)
            Spacer(modifier = Modifier.height(8.dp))
            // showClockTime = true adds the clock time beside the countdown. The direct results
            // pass false and show only the pill.
            NextBusRow(route.nextDeparture, use24HourClock, showClockTime = true)
        }
    }
}

/**
 * One major hub: corridor, route count, names and the soonest departure with its destination.
 */
@Composable
internal fun MajorHubRowCard(
    stop: StopSummary,
    use24Hour: Boolean,
    marathiFirst: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Unlike DepartingSoonCard, this card adds no outer padding, so spacing is left to the
    // modifier the caller passes.
    OutlinedCard(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .testTag("major_hub_${stop.stop.stopId}"),
        shape = MaterialTheme.shapes.large,
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            // Passing next_departure_label as nextLabel puts a label before the pill, which the
            // plain stop cards leave out.
            StopSummaryLines(stop, marathiFirst, use24Hour, stringResource(R.string.next_departure_label))
        }
    }
}

// Short stop name in the language shown first; a blank Marathi name falls back to English.
private fun quickStopName(stop: BusStopEntity, marathiFirst: Boolean): String {
    // cleanShortStopLabel is applied only to the English name, and the Marathi name is used as
    // stored.
    val english = TimeFormatUtils.cleanShortStopLabel(stop.stopNameEnglish)
    return if (marathiFirst) stop.stopNameMarathi.ifBlank { english } else english
}

@Composable
internal fun QuickStopLabel(
    uiState: SelraTixUiState,
    stop: BusStopEntity,
) {
    // One line with an ellipsis keeps every quick stop chip the same height, whatever the length
    // of the name.
    Text(
        text = quickStopName(stop, uiState.preferences.marathiFirst),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun QuickHubChipLabel(
    uiState: SelraTixUiState,
    item: StopSummary,
) {
    // Hub chips are labelled by the same quickStopName rule as quick stops, so both kinds of chip
    // read alike in one row.
    Text(
        text = quickStopName(item.stop, uiState.preferences.marathiFirst),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun QuickDestLabel(
    uiState: SelraTixUiState,
    destination: DestinationOption,
) {
    // The fallback works like quickStopName, except that the English destination is shown as
    // given, without cleanShortStopLabel.
    Text(
        text = if (uiState.preferences.marathiFirst) {
            destination.marathi.ifBlank { destination.english }
        } else {
            destination.english
        },
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun RecentSearchLabel(text: String) {
    Text(
        text = text,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun RecentSearchLeadingIcon() {
    HomeScreenSlots.recentSearchIcon()
}

/**
 * Body of one direct-route result: destination, origin, next departure and the favourite star.
 */
@Composable
internal fun RouteSummaryContent(
    route: RouteSummary,
    uiState: SelraTixUiState,
    onToggleFavorite: () -> Unit,
) {
    // The star's tag, home_route_fav_<id>, differs from route_fav_<id> on RouteSummaryCard, so
    // tests can tell the home result star apart from the list cards.
    val routeId = route.route.routeId
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("route_result_$routeId")
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            RouteSummaryLines(route, uiState.preferences.marathiFirst)
            Spacer(modifier = Modifier.height(8.dp))
            NextBusRow(route.nextDeparture, uiState.preferences.use24HourClock, showClockTime = false)
        }
        // The star sits outside the weighted column, so it keeps its size when long names
        // ellipsize.
        FavoriteStarButton(
            isFavorite = route.isFavorite,
            onClick = onToggleFavorite,
            modifier = Modifier.testTag("home_route_fav_$routeId"),
        )
    }
}

/** The countdown pill, optionally the clock time, and first_bus_tomorrow when the bus is tomorrow's. */
@Composable
private fun NextBusRow(next: NextDepartureInfo?, use24HourClock: Boolean, showClockTime: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NextDeparturePill(next, use24HourClock)
        // The clock time is added only when the caller asks for it and a departure exists. It is
        // formatted from next.time24h using the user's clock preference.
        if (showClockTime && next != null) {
            Text(
                text = TimeFormatUtils.formatTime24h(next.time24h, use24HourClock),
                style = TransitMonoSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Comparing with true treats a null departure as false, so with no departure only the
        // muted pill shows.
        if (next?.isTomorrow == true) {
            Text(
                text = stringResource(R.string.first_bus_tomorrow),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
