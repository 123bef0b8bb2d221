/*
 * Shows one bus route: a hero card with the destination and origin stop, the route's general
 * notes, and a filterable, sortable grid of departure times three to a row. RouteDetailScreen
 * collects the route's detail from a flow into local state and keeps the filter, sort-order and
 * selected-slot state itself. From that state it derives the grid rows and hands them, along with
 * the notes, to DepartureSlotRow and DepartureNoteCard, whose results the LazyColumn calls once
 * per item with its item scope and index. DepartureTimeCell draws a single grid cell, and
 * DepartureNoteCardContent draws a single note card's body.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.local.DepartureNoteEntity
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.model.DepartureSlotUi
import com.selratix.data.model.RouteDetailData
import com.selratix.data.model.TimeFormatUtils
import com.selratix.data.model.TimeOfDayFilter
import com.selratix.data.repository.DisplayPreferences
import com.selratix.ui.components.BilingualText
import com.selratix.ui.components.CorridorDotTag
import com.selratix.ui.components.NextDeparturePill
import com.selratix.ui.theme.LocalTransitColors
import com.selratix.ui.theme.TransitExtendedColors
import com.selratix.ui.theme.TransitMonoSmall
import kotlinx.coroutines.flow.Flow

/**
 * Keeps all filter and order state local, in remember rather than rememberSaveable, so it resets
 * whenever the screen leaves composition. onOpenStop receives the origin stop's id, and
 * onToggleFavoriteRoute receives routeId; the star icon only redraws once detailFlow emits a
 * detail with the new isFavorite.
 */
@Composable
fun RouteDetailScreen(
    routeId: Int,
    detailFlow: Flow<RouteDetailData?>,
    preferences: DisplayPreferences,
    onBack: () -> Unit,
    onOpenStop: (String) -> Unit,
    onToggleFavoriteRoute: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val transitColors = LocalTransitColors.current
    // Stays false until detailFlow first emits, so a null detail reads as "not found" only after
    // the flow has answered. The nav host hands over a new flow each time it recomposes; the last
    // detail stays shown while the new flow starts, so the list keeps its place.
    var loaded by remember { mutableStateOf(false) }
    // Holds the latest emitted detail; null covers both "not yet loaded" and "route not found",
    // and loaded tells the two apart.
    var detail by remember { mutableStateOf<RouteDetailData?>(null) }
    // Keyed on the flow instance, so a new flow cancels the old collection and starts a fresh one,
    // while detail and loaded carry over.
    LaunchedEffect(detailFlow) {
        // Every emission replaces detail, including a null one; once loaded is true, a later null
        // turns a shown route into "Route not found".
        detailFlow.collect {
            detail = it
            loaded = true
        }
    }
    // ALL is the starting filter, so every departure shows until a chip is picked.
    var timeFilter by remember { mutableStateOf(TimeOfDayFilter.ALL) }
    var notesOnly by remember { mutableStateOf(false) }
    // Kept as MutableState objects rather than delegated values, because DepartureSlotRow receives
    // the state holders themselves.
    val chronologicalOrder = remember { mutableStateOf(true) }
    val selectedSlot = remember { mutableStateOf<DepartureSlotUi?>(null) }

    // The top bar draws in both the loading and the loaded state; only the favourite action waits
    // for detail.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Route $routeId", style = TransitMonoSmall) },
                navigationIcon = {
                    IconButton(
                        onBack,
                        modifier = Modifier
                            .size(48.dp)
                            .testTag("route_detail_back_button"),
                        content = RouteDetailScreenSlots.backIcon,
                    )
                },
                actions = {
                    val current = detail
                    if (current != null) {
                        // Icon, content description and tint all follow isFavorite together.
                        IconButton(
                            onClick = { onToggleFavoriteRoute(routeId) },
                            modifier = Modifier
                                .size(48.dp)
                                .testTag("route_detail_fav_button"),
                        ) {
                            // With isFavorite true this draws a filled star in the secondary
                            // colour with the remove description; with it false, an outlined star
                            // in onSurface with the add description.
                            Icon(
                                if (current.isFavorite) Icons.Rounded.Star else Icons.Outlined.StarOutline,
                                stringResource(if (current.isFavorite) R.string.favorite_remove_desc else R.string.favorite_add_desc),
                                tint = if (current.isFavorite) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
            )
        },
    ) { padding ->
        val data = detail
        // Returns early from the Scaffold content, so no rows, note cards or slot state are built
        // while detail is null.
        if (data == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                // Picks the message from loaded: before the first emission it reads "Loading
                // route…", and after a null emission it reads "Route not found".
                Text(
                    if (loaded) "Route not found" else "Loading route…",
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            return@Scaffold
        }
        // Chronological order puts no-service placeholders last, then sorts by time, and keeps
        // the board sequence for equal times; board order follows the source board alone.
        val rows = remember(data.departures, timeFilter, notesOnly, chronologicalOrder.value) {
            // Rebuilt inside the remember block, so flipping the order chip changes a key,
            // rebuilds the comparator and sorts the list again.
            val comparator =
                if (chronologicalOrder.value) {
                    SequenceThenComparator(TimeThenComparator(PlaceholderLastComparator()))
                } else {
                    SequenceComparator()
                }
            // Filters before it sorts and then cuts the result into rows of three; for example, 7
            // matching slots give rows of 3, 3 and 1. When notesOnly is false, every slot in the
            // time range passes; when nothing matches, rows is empty and the no-departures card
            // shows instead.
            data.departures
                .filter { slot -> timeFilter.matches(slot.timeMinutes) && (!notesOnly || slot.notes.isNotEmpty()) }
                .sortedWith(comparator)
                .chunked(3)
        }
        // Built on every recomposition and invoked later per row index; it gets the selected-slot
        // and order state so its cells can read them.
        val slotRow = DepartureSlotRow(rows, preferences, chronologicalOrder, selectedSlot)
        val notes = data.generalNotes
        // Called per note index from the notes items below, so its indices follow generalNotes.
        val noteCard = DepartureNoteCard(notes, transitColors, preferences)
        // Reading the value here ties this recomposition to the selection, so picking a slot adds
        // or updates the selected-slot card.
        val selected = selectedSlot.value
        // Used by the hero card for the corridor tag, the origin button label and the stop id sent
        // to onOpenStop.
        val origin = data.originStop

        // The LazyColumn aligns itself TopCenter inside this box, so on screens wider than 720dp
        // the list stays centred at that width.
        Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .widthIn(max = 720.dp)
                    .align(Alignment.TopCenter)
                    .testTag("route_detail_list"),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Fixed keys on the singleton items let the LazyColumn keep their identity while
                // the note and row items around them come and go.
                item(key = "route_header_card") {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = MaterialTheme.shapes.large,
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                    ) {
                        // The gradient runs from heroStart to heroEnd, and the hero content and
                        // muted colours are drawn over it.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .background(Brush.linearGradient(listOf(transitColors.heroStart, transitColors.heroEnd)))
                                .padding(18.dp),
                        ) {
                            Column {
                                // The tag is taken from the origin stop's corridor code, not from
                                // the route.
                                CorridorDotTag(KolhapurCorridor.fromCode(origin.corridor))
                                Spacer(Modifier.height(10.dp))
                                // marathiFirst swaps which language leads; the destination wraps
                                // to at most three lines.
                                BilingualText(
                                    english = data.route.destinationEnglish,
                                    marathi = data.route.destinationMarathi,
                                    marathiFirst = preferences.marathiFirst,
                                    style = MaterialTheme.typography.headlineSmall,
                                    secondaryStyle = MaterialTheme.typography.bodyMedium,
                                    color = transitColors.heroContent,
                                    secondaryColor = transitColors.heroMuted,
                                    maxLines = 3,
                                )
                                // Opens the origin stop's own detail screen.
                                TextButton(
                                    onClick = { onOpenStop(origin.stopId) },
                                    modifier = Modifier.testTag("route_origin_stop"),
                                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp),
                                    colors = ButtonDefaults.textButtonColors(contentColor = transitColors.heroContent),
                                ) {
                                    // Uses the English stop name alone, whatever the marathiFirst
                                    // setting.
                                    Text("From ${origin.stopNameEnglish}", style = MaterialTheme.typography.bodyMedium)
                                    Spacer(Modifier.size(4.dp))
                                    Icon(Icons.AutoMirrored.Rounded.ArrowForward, null, Modifier.size(16.dp))
                                }
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        stringResource(R.string.next_departure_label),
                                        color = transitColors.heroMuted,
                                        style = MaterialTheme.typography.labelMedium,
                                    )
                                    // Formats the next departure with the same clock preference as
                                    // the grid cells.
                                    NextDeparturePill(data.nextDeparture, preferences.use24HourClock)
                                }
                            }
                        }
                    }
                }

                // When generalNotes is empty, neither the header nor any note item is added.
                if (notes.isNotEmpty()) {
                    item(key = "route_notes_header") {
                        Text(
                            stringResource(R.string.route_notes_title),
                            modifier = Modifier.padding(top = 6.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                    // Each note is keyed by its id, and a LazyColumn rejects two items with the
                    // same key, so note ids must be unique within a route.
                    items(notes.size, key = ItemKeyAt({ note -> "note_${note.id}" }, notes)) { index -> noteCard(this, index) }
                }

                item(key = "schedule_header") {
                    Column(
                        modifier = Modifier.padding(top = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(stringResource(R.string.schedule_grid_title), style = MaterialTheme.typography.titleMedium)
                        // Each chip row scrolls sideways with its own scroll state, so chips that
                        // overflow a narrow screen stay reachable instead of being squeezed.
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // One chip per filter entry; tapping a chip sets it, and tapping the
                            // one already selected leaves the filter unchanged.
                            TimeOfDayFilter.entries.forEach { filter ->
                                FilterChip(
                                    selected = timeFilter == filter,
                                    onClick = { timeFilter = filter },
                                    label = timeFilterLabel(filter),
                                    modifier = Modifier.testTag("tod_filter_${filter.name}"),
                                )
                            }
                        }
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Toggles, so a second tap brings back slots without notes.
                            FilterChip(
                                selected = notesOnly,
                                onClick = { notesOnly = !notesOnly },
                                label = { Text(stringResource(R.string.notes_only_filter)) },
                                modifier = Modifier.testTag("notes_only_filter"),
                            )
                            // The two order chips act as a radio pair: each assigns a fixed value
                            // rather than toggling, so tapping the selected one changes nothing.
                            FilterChip(
                                selected = chronologicalOrder.value,
                                onClick = { chronologicalOrder.value = true },
                                label = RouteDetailScreenSlots.chronologicalOrderLabel,
                                modifier = Modifier.testTag("order_chronological"),
                            )
                            FilterChip(
                                selected = !chronologicalOrder.value,
                                onClick = { chronologicalOrder.value = false },
                                label = RouteDetailScreenSlots.boardOrderLabel,
                                modifier = Modifier.testTag("order_board"),
                            )
                        }
                        // These hints come from flags on the route data, not from the filtered
                        // rows, so they show even when the filters hide the repeated or
                        // out-of-order times.
                        if (data.hasDuplicateTimings) {
                            Text(
                                "The source board repeats some times.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        if (data.isSourceUnsorted) {
                            Text(
                                "The source board lists times out of order.",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }

                // rows is empty either when the route has no departures or when the filters remove
                // all of them; both show the same card.
                if (rows.isEmpty()) {
                    item(content = RouteDetailScreenSlots.noDeparturesCard)
                } else {
                    // The rows have no key, so they are identified by position; the shared content
                    // type lets row compositions be reused as rows scroll.
                    items(rows.size, contentType = ContentTypeAt({ "slot_row" }, rows)) { index -> slotRow(this, index) }
                }

                // Placed after the grid, so the details of a tapped slot appear below the
                // timetable rather than beside the cell.
                if (selected != null) {
                    item(key = "selected_slot_card") {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("selected_slot_card"),
                            shape = MaterialTheme.shapes.medium,
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                        ) {
                            // Uses the same formatter and clock preference as the cell that was
                            // tapped.
                            Text(
                                TimeFormatUtils.formatTime24h(selected.time24h, preferences.use24HourClock),
                                modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                                color = MaterialTheme.colorScheme.primary,
                                style = TransitMonoSmall,
                            )
                            // A slot without notes still gets a card, with this message in place
                            // of note rows.
                            if (selected.notes.isEmpty()) {
                                Text(
                                    "No notes for this departure.",
                                    modifier = Modifier.padding(12.dp),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            } else {
                                Column {
                                    // Draws each of the slot's notes with the same NoteRow used by
                                    // the route-level note cards.
                                    selected.notes.forEach { note -> NoteRow(transitColors, note, preferences) }
                                }
                            }
                        }
                    }
                }

                // The trailing spacer item is added in every state, after the notes, the grid and
                // the selection card.
                item(content = RouteDetailScreenSlots.bottomSpacer)
            }
        }
    }
}

/** The chip label for each time-of-day filter. */
private fun timeFilterLabel(filter: TimeOfDayFilter): @Composable () -> Unit =
    when (filter) {
        // The when covers every filter entry without an else branch, so adding a TimeOfDayFilter
        // entry fails to compile until it gets a label here.
        TimeOfDayFilter.ALL -> RouteDetailScreenSlots.allDayLabel
        TimeOfDayFilter.MORNING -> RouteDetailScreenSlots.morningLabel
        TimeOfDayFilter.AFTERNOON -> RouteDetailScreenSlots.afternoonLabel
        TimeOfDayFilter.EVENING -> RouteDetailScreenSlots.eveningLabel
        TimeOfDayFilter.LATE_EARLY -> RouteDetailScreenSlots.nightLabel
    }

/**
 * The body of one DepartureNoteCard: the note's badge and text.
 */
@Composable
internal fun DepartureNoteCardContent(
    transitColors: TransitExtendedColors,
    note: DepartureNoteEntity,
    preferences: DisplayPreferences,
) {
    // Wraps the one NoteRow in a Column so the card's content slot gets column layout.
    Column {
        NoteRow(transitColors, note, preferences)
    }
}

/**
 * One cell of the timetable grid. The next departure is highlighted, passed ones are dimmed,
 * no-service placeholders are struck through and a dot marks slots that carry notes.
 * In chronological order, where times no longer follow the board, the cell also shows the slot's
 * board sequence number.
 */
@Composable
internal fun DepartureTimeCell(
    slot: DepartureSlotUi,
    use24HourClock: Boolean,
    chronologicalOrder: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val transitColors = LocalTransitColors.current
    // The same colour serves the cell's contents and, at 70% alpha, the sequence label, so both
    // switch together when the slot is next upcoming.
    val contentColor = if (slot.isNextUpcoming) transitColors.nextPillFg else MaterialTheme.colorScheme.onSurface
    // Passing onClick makes the whole cell tappable; a past slot is drawn at 0.45 alpha but stays
    // clickable.
    Surface(
        onClick = onClick,
        modifier = modifier
            .alpha(if (slot.isPastToday) 0.45f else 1f)
            .testTag("slot_${slot.id}"),
        shape = MaterialTheme.shapes.small,
        color = if (slot.isNextUpcoming) transitColors.nextPillBg else MaterialTheme.colorScheme.surface,
        contentColor = contentColor,
        border = BorderStroke(1.dp, if (slot.isNextUpcoming) transitColors.nextPillFg else MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // maxLines keeps the time on one line, even in 12-hour form, so a cell's height
                // does not grow.
                Text(
                    TimeFormatUtils.formatTime24h(slot.time24h, use24HourClock),
                    style = TransitMonoSmall,
                    textDecoration = if (slot.isPlaceholderNoService) TextDecoration.LineThrough else null,
                    maxLines = 1,
                )
                // A 6dp dot in the note badge colour is the only sign in the cell that the slot
                // carries notes.
                if (slot.notes.isNotEmpty()) {
                    Box(
                        Modifier
                            .size(6.dp)
                            .background(transitColors.noteBadgeFg, CircleShape),
                    )
                }
            }
            // The strike-through on the time plus this label together mark a no-service
            // placeholder.
            if (slot.isPlaceholderNoService) {
                Text(
                    "No service",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // The label shows in chronological order and is hidden in board order, where the
            // cell's position already gives the board sequence.
            if (chronologicalOrder) {
                Text(
                    "#${slot.originalSequence}",
                    color = contentColor.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
