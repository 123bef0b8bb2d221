/*
 * Shows the stops tab: a fixed header with a title, a search field, filter chips and sort chips,
 * above a lazy list of uiState.filteredStops. No searching, filtering or sorting happens here;
 * each control sends its new value up through a callback, and the list draws whatever filtered
 * list the state holds. The only local state is the scroll position, which a LaunchedEffect resets
 * to the top whenever the filter or sort mode changes. stopFilterLabel and stopSortLabel map each
 * mode to its chip text.
 */
package com.selratix.ui.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.model.StopSummary
import com.selratix.ui.viewmodel.SelraTixUiState
import com.selratix.ui.viewmodel.StopFilterMode
import com.selratix.ui.viewmodel.StopSortMode

/**
 * The search field is controlled: it shows uiState.stopsSearchQuery, so typed text appears only
 * after the caller stores the new query and recomposes.
 */
@Composable
fun StopsScreen(
    uiState: SelraTixUiState,
    onSearchQueryChange: (String) -> Unit,
    onSelectFilter: (StopFilterMode) -> Unit,
    onSelectSort: (StopSortMode) -> Unit,
    onOpenStop: (String) -> Unit,
    onToggleFavoriteStop: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val stops = uiState.filteredStops
    val stopItem = StopItemContent(stops, uiState, onOpenStop, onToggleFavoriteStop)
    // The remembered list state keeps the scroll position across recompositions, and the
    // LazyColumn and the reset effect share it; a new search query is not an effect key, so typing
    // does not scroll back.
    val listState = rememberLazyListState()
    // A new filter or sort starts from the top of the list, not from the stop that was first.
    LaunchedEffect(uiState.stopFilterMode, uiState.stopSortMode) { listState.scrollToItem(0) }

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .widthIn(max = 720.dp)
                .align(Alignment.TopCenter),
        ) {
            // The header sits outside the LazyColumn, so it stays in place while only the stops
            // scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 8.dp),
            ) {
                Text(
                    text = stringResource(R.string.stops_screen_title),
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                Spacer(Modifier.height(10.dp))
                OutlinedTextField(
                    value = uiState.stopsSearchQuery,
                    onValueChange = onSearchQueryChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("stops_search_input"),
                    placeholder = HomeScreenSlots.stopsSearchPlaceholder,
                    leadingIcon = HomeScreenSlots.stopsSearchIcon,
                    trailingIcon = {
                        if (uiState.stopsSearchQuery.isNotEmpty()) {
                            // The clear button appears only while the query is non-empty, and it
                            // sends an empty string through onSearchQueryChange, so clearing goes
                            // the same way as typing.
                            IconButton(
                                onClick = { onSearchQueryChange("") },
                                modifier = Modifier.testTag("stops_search_clear"),
                            ) {
                                HomeScreenSlots.stopsClearSearchIcon()
                            }
                        }
                    },
                    singleLine = true,
                    shape = MaterialTheme.shapes.medium,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surface,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                    ),
                )
                Spacer(Modifier.height(10.dp))
                // Each chip row has its own remembered horizontal scroll, so chips that do not fit
                // on narrow screens can still be reached instead of being squeezed.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // One chip is drawn for each StopFilterMode entry, and its test tag carries
                    // the enum name, e.g. stop_filter_MAJOR_HUBS.
                    StopFilterMode.entries.forEach { mode ->
                        FilterChip(
                            selected = uiState.stopFilterMode == mode,
                            onClick = { onSelectFilter(mode) },
                            label = { Text(stringResource(stopFilterLabel(mode))) },
                            modifier = Modifier.testTag("stop_filter_${mode.name}"),
                        )
                    }
                }
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Picking a sort chip changes stopSortMode, which also restarts the effect
                    // that scrolls the list back to the top.
                    StopSortMode.entries.forEach { mode ->
                        FilterChip(
                            selected = uiState.stopSortMode == mode,
                            onClick = { onSelectSort(mode) },
                            label = { Text(stringResource(stopSortLabel(mode))) },
                            modifier = Modifier.testTag("stop_sort_${mode.name}"),
                        )
                    }
                }
            }

            // weight(1f) gives the list all the height the header leaves, so it fills the rest of
            // the screen and scrolls within it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .testTag("stops_list"),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The key lambda gives stop_ plus the stop ID, so ID 42 becomes stop_42; the list
                // does not accept repeated keys, so filteredStops must not hold the same stop ID
                // twice.
                items(
                    stops.size,
                    key = ItemKeyAt({ summary: StopSummary -> "stop_${summary.stop.stopId}" }, stops),
                ) { index -> stopItem(this, index) }
            }
        }
    }
}

/**
 * The when has no else branch, so a new StopFilterMode entry fails to compile until it is mapped
 * to a label.
 */
@StringRes
private fun stopFilterLabel(mode: StopFilterMode): Int =
    when (mode) {
        StopFilterMode.ALL -> R.string.filter_all_stops
        StopFilterMode.MAJOR_HUBS -> R.string.filter_major_hubs
        StopFilterMode.FAVORITES -> R.string.filter_favorites
    }

/**
 * Covers both sort modes; like the filter mapping, a new entry must be added here before the code
 * compiles.
 */
@StringRes
private fun stopSortLabel(mode: StopSortMode): Int =
    when (mode) {
        StopSortMode.BY_ROUTES -> R.string.sort_by_routes
        StopSortMode.ALPHABETICAL -> R.string.sort_alphabetical
    }
