/*
 * Draws a pannable, zoomable schematic of the transit network on a Compose Canvas, with a corridor
 * filter ribbon above it and an inspector card below it for the tapped hub. RouteMapScreen keeps
 * zoom, pan and the measured canvas size as local state. Chips, buttons and gestures all write
 * that state, and SchematicNetworkCanvas reads it to draw and to hit-test taps. Both drawing and
 * tapping go through nodeToScreen, so a node is drawn where it can be tapped. A tap only reports a
 * stop id upward. The selected stop comes back through uiState, which then drives the highlight
 * and the inspector card.
 */
package com.selratix.ui.screens

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.MyLocation
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.model.SchematicNetworkGraph
import com.selratix.ui.components.BilingualText
import com.selratix.ui.components.CorridorDotTag
import com.selratix.ui.components.NextDeparturePill
import com.selratix.ui.components.openStopInMaps
import com.selratix.ui.theme.LocalTransitColors
import com.selratix.ui.theme.TransitMonoSmall
import com.selratix.ui.viewmodel.SelraTixUiState
import kotlin.math.hypot

/**
 * Stateless with respect to data: corridor, selected stop and graph all come from uiState, and
 * every change is reported through the callbacks. Only the view transform (zoom, pan) and the
 * canvas size are held here.
 */
@Composable
fun RouteMapScreen(
    uiState: SelraTixUiState,
    onSelectCorridor: (KolhapurCorridor?) -> Unit,
    onSelectMapStop: (String) -> Unit,
    onOpenStop: (String) -> Unit,
    onOpenRoute: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Picks the summary whose stop matches the selected map stop. If no stop is selected or
    // nothing matches, this is null and the inspector card is not shown. It is recomputed only
    // when the summaries or the selection change.
    val selectedSummary = remember(uiState.stopSummaries, uiState.selectedMapStopId) {
        uiState.stopSummaries.firstOrNull { it.stop.stopId == uiState.selectedMapStopId }
    }
    // Routes that start at the selected stop, soonest first. A route with no next departure sorts
    // last through Int.MAX_VALUE. Only the first five are kept for the inspector's route buttons.
    val relatedRoutes = remember(uiState.routeSummaries, uiState.selectedMapStopId) {
        uiState.routeSummaries
            .filter { it.originStop.stopId == uiState.selectedMapStopId }
            .sortedBy { it.nextDeparture?.minutesUntil ?: Int.MAX_VALUE }
            .take(5)
    }
    val transitColors = LocalTransitColors.current
    val context = LocalContext.current

    // View scale, kept between 0.85 and 3 by the gesture and button handlers. Every path that
    // resets it sets 1f.
    var zoom by remember { mutableFloatStateOf(1f) }
    // Screen-space shift in pixels, added after zooming inside nodeToScreen. Gestures clamp it,
    // and chips and the reset button set it back to zero.
    var pan by remember { mutableStateOf(Offset.Zero) }
    // Pixel size of the map box, written by onSizeChanged. It stays IntSize.Zero until first
    // layout, and taps are ignored while it is zero.
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .widthIn(max = 860.dp)
                .align(Alignment.TopCenter)
        ) {
            // Header & Filter Ribbon
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 8.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.map_screen_title),
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onBackground
                )
                Text(
                    text = stringResource(id = R.string.map_schematic_badge),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Corridor Filtering Chips Ribbon
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The "All" chip is selected when no corridor filter is set. It passes null
                    // upward and resets the view so the whole network is in frame.
                    item {
                        FilterChip(
                            selected = uiState.selectedMapCorridor == null,
                            onClick = {
                                onSelectCorridor(null)
                                zoom = 1f
                                pan = Offset.Zero
                            },
                            label = { Text("All") },
                            modifier = Modifier.testTag("corridor_chip_all")
                        )
                    }
                    // One chip per corridor enum entry, in declaration order. Choosing one also
                    // resets zoom and pan, since a pan suited to one corridor may leave another
                    // off screen.
                    items(KolhapurCorridor.entries) { corridor ->
                        FilterChip(
                            selected = uiState.selectedMapCorridor == corridor,
                            onClick = {
                                onSelectCorridor(corridor)
                                zoom = 1f
                                pan = Offset.Zero
                            },
                            label = { Text(corridor.name) }
                        )
                    }
                }
            }

            // weight(1f) gives the map whatever height the header and the optional inspector card
            // leave over. The clip keeps drawn lines and labels inside the rounded box even when
            // zoom pushes them beyond it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(MaterialTheme.shapes.large)
                    .background(transitColors.mapCanvasBg)
                    .onSizeChanged { canvasSize = it }
                    .testTag("schematic_map_canvas")
            ) {
                // The interactive Canvas
                SchematicNetworkCanvas(
                    graph = uiState.schematicGraph,
                    selectedStopId = uiState.selectedMapStopId,
                    zoom = zoom,
                    panOffset = pan,
                    canvasSize = canvasSize,
                    onTransform = { gestureOffset, zoomFactor ->
                        val newZoom = (zoom * zoomFactor).coerceIn(0.85f, 3f)
                        zoom = newZoom

                        // Calculate bounds to prevent pan out of bounds
                        val width = canvasSize.width.toFloat()
                        val height = canvasSize.height.toFloat()
                        val maxPanX = (width * (newZoom - 0.6f) * 0.5f).coerceAtLeast(80f)
                        val maxPanY = (height * (newZoom - 0.6f) * 0.5f).coerceAtLeast(80f)

                        val newPanX = (pan.x + gestureOffset.x).coerceIn(-maxPanX, maxPanX)
                        val newPanY = (pan.y + gestureOffset.y).coerceIn(-maxPanY, maxPanY)
                        pan = Offset(newPanX, newPanY)
                    },
                    onSelectStop = onSelectMapStop
                )

                // Overlay controls in the top-right corner of the map box. They change only zoom,
                // except reset, which also clears pan. The zoom buttons leave pan untouched.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(10.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Steps zoom up by 25% and caps it at 3. From 1 the steps go 1.25, 1.5625,
                    // 1.95, 2.44, and then 3 instead of 3.05.
                    MapZoomButton(
                        vector = Icons.Rounded.Add,
                        contentDescription = "Zoom in",
                        onClick = { 
                            zoom = (zoom * 1.25f).coerceAtMost(3f) 
                        },
                        testTag = "map_zoom_in"
                    )
                    // Divides zoom by 1.25 but never goes below 0.85. From 1 a single press gives
                    // 0.85 rather than 0.8.
                    MapZoomButton(
                        vector = Icons.Rounded.Remove,
                        contentDescription = "Zoom out",
                        onClick = { 
                            zoom = (zoom / 1.25f).coerceAtLeast(0.85f) 
                        },
                        testTag = "map_zoom_out"
                    )
                    // Returns to the default view, scale 1 with no pan, the same state the
                    // corridor chips restore.
                    MapZoomButton(
                        vector = Icons.Rounded.MyLocation,
                        contentDescription = stringResource(id = R.string.reset_zoom_desc),
                        onClick = { 
                            zoom = 1f
                            pan = Offset.Zero
                        },
                        testTag = "map_reset_view"
                    )
                }

                // Translucent legend pinned to the bottom-left, drawn over the canvas. Its hub
                // count is the size of the current graph's node list.
                Surface(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(10.dp),
                    shape = RoundedCornerShape(10.dp),
                    color = transitColors.mapCanvasBg.copy(alpha = 0.84f),
                    border = BorderStroke(1.dp, transitColors.mapGridLine)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        modifier = Modifier.padding(horizontal = 9.dp, vertical = 5.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Info,
                            contentDescription = null,
                            modifier = Modifier.size(13.dp),
                            tint = transitColors.heroMuted
                        )
                        Text(
                            text = "Tap any hub to inspect routes • ${uiState.schematicGraph.nodes.size} hubs shown",
                            style = MaterialTheme.typography.labelSmall,
                            color = transitColors.heroMuted
                        )
                    }
                }
            }

            // The whole inspector card exists only while a matching stop summary is found.
            // Clearing the selection or changing data so the stop vanishes removes it.
            selectedSummary?.let { selection ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag("map_hub_inspector_card"),
                    shape = MaterialTheme.shapes.large,
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
                ) {
                    Column(
                        modifier = Modifier.padding(14.dp)
                    ) {
                        // Identity on the left (id badge, corridor tag and name), taking the spare
                        // width through weight(1f). The soonest-departure pill sits on the right.
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Column(
                                modifier = Modifier.weight(1f)
                            ) {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    Surface(
                                        shape = RoundedCornerShape(6.dp),
                                        color = MaterialTheme.colorScheme.primaryContainer
                                    ) {
                                        Text(
                                            text = selection.stop.stopId,
                                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                                            style = TransitMonoSmall
                                        )
                                    }
                                    CorridorDotTag(
                                        corridor = KolhapurCorridor.fromCode(selection.stop.corridor)
                                    )
                                }

                                Spacer(modifier = Modifier.height(6.dp))

                                // Shows the stop name in both languages. The user preference
                                // decides which one comes first, and the text is cut to one line.
                                BilingualText(
                                    english = selection.stop.stopNameEnglish,
                                    marathi = selection.stop.stopNameMarathi,
                                    marathiFirst = uiState.preferences.marathiFirst,
                                    style = MaterialTheme.typography.titleMedium,
                                    maxLines = 1
                                )
                            }

                            NextDeparturePill(
                                departure = selection.soonestDeparture,
                                use24HourClock = uiState.preferences.use24HourClock
                            )
                        }

                        // Route buttons appear only if at least one route starts here. Otherwise
                        // the spacer is skipped too, so the gap to the actions row is not doubled.
                        if (relatedRoutes.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(10.dp))
                            LazyRow(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp)
                            ) {
                                // Each button is keyed by route id, so items stay stable if the
                                // order changes as departure times update. Tapping passes the
                                // numeric id upward.
                                items(relatedRoutes, key = { "map_rt_${it.route.routeId}" }) { item ->
                                    Button(
                                        onClick = { onOpenRoute(item.route.routeId) }
                                    ) {
                                        Text(item.route.routeId.toString())
                                    }
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(10.dp))

                        // Inspector Action Controls
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Hands the stop's English name, not its id or coordinates, to
                            // openStopInMaps together with the current Android context.
                            OutlinedButton(
                                onClick = { openStopInMaps(context, selection.stop.stopNameEnglish) },
                                modifier = Modifier
                                    .weight(1f)
                                    .testTag("map_locate_external_button")
                            ) {
                                Text("Locate")
                            }

                            // Opens the stop by id. The label shows the stop's own routeCount,
                            // which can be larger than the at most five route buttons above.
                            Button(
                                onClick = { onOpenStop(selection.stop.stopId) },
                                modifier = Modifier
                                    .weight(1f)
                                    .testTag("map_open_stop_timetable")
                            ) {
                                Text("All ${selection.stop.routeCount} Routes", maxLines = 1)
                                Spacer(modifier = Modifier.width(4.dp))
                                Icon(
                                    imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = stringResource(id = R.string.map_disclaimer),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        }
    }
}

/**
 * A 48dp round icon button on a mostly opaque surface with a small shadow, so it stays readable
 * over the map. The test tag goes on the IconButton itself.
 */
@Composable
private fun MapZoomButton(
    vector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    testTag: String
) {
    Surface(
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.92f),
        shadowElevation = 2.dp
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .size(48.dp)
                .testTag(testTag)
        ) {
            Icon(
                imageVector = vector,
                contentDescription = contentDescription,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Draws the grid, edges, nodes and labels from the given transform, and turns gestures into
 * callbacks. It does not change zoom or pan itself. The caller must feed the updated values back
 * in for the picture to move.
 */
@Composable
private fun SchematicNetworkCanvas(
    graph: SchematicNetworkGraph,
    selectedStopId: String?,
    zoom: Float,
    panOffset: Offset,
    canvasSize: IntSize,
    onTransform: (Offset, Float) -> Unit,
    onSelectStop: (String) -> Unit
) {
    val transitColors = LocalTransitColors.current
    
    // The Paint is remembered so it is not rebuilt on every draw. Only selected labels use it, and
    // its color is overwritten with heroContent before each such draw, so the initial parsed color
    // is never the one shown.
    val labelPaint = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = android.graphics.Color.parseColor("#F3F6FC")
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }
    }
    
    // Paint for labels of unselected nodes. Its text size is reassigned on every draw, but its
    // color stays the fixed value set here.
    val labelPaintMuted = remember {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = android.graphics.Color.parseColor("#9FB1CF")
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
        }
    }

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Keyed on Unit, so this detector is set up once and keeps the first onTransform
                // lambda. The lambda passed from RouteMapScreen reads zoom, pan and canvasSize
                // through delegated state, so it still sees their current values.
                detectTransformGestures { _, pan, zoomChange, _ ->
                    onTransform(pan, zoomChange)
                }
            }
            .pointerInput(graph, zoom, panOffset, canvasSize) {
                // Keyed on graph, zoom, pan and size, so the detector restarts whenever any of
                // them changes. That way taps are tested against node positions as they are drawn
                // right now.
                detectTapGestures { tapOffset ->
                    if (canvasSize.width == 0 || canvasSize.height == 0) return@detectTapGestures

                    val width = canvasSize.width.toFloat()
                    val height = canvasSize.height.toFloat()

                    // Finds the node whose on-screen position is nearest the tap, by straight-line
                    // pixel distance. The result is null only when the graph has no nodes.
                    val selectedNode = graph.nodes.minByOrNull { node ->
                        val pos = nodeToScreen(zoom, panOffset, node.normX, node.normY, width, height)
                        hypot(pos.x - tapOffset.x, pos.y - tapOffset.y)
                    }

                    if (selectedNode != null) {
                        // The distance is worked out again for the winner because minByOrNull
                        // returns the node, not its distance. A tap counts only within 76 pixels.
                        // For example, a tap 80 px from the nearest hub selects nothing, and the
                        // current selection stays as it was.
                        val pos = nodeToScreen(zoom, panOffset, selectedNode.normX, selectedNode.normY, width, height)
                        val distance = hypot(pos.x - tapOffset.x, pos.y - tapOffset.y)
                        // Wide hit radius for ease of touch
                        if (distance <= 76f) {
                            onSelectStop(selectedNode.stop.stopId)
                        }
                    }
                }
            }
    ) {
        // Drawing order is grid, then edges, then nodes, then labels, so each later layer paints
        // over the earlier ones. Nodes therefore cover the ends of edges.
        val w = size.width
        val h = size.height

        // 1. Draw light blueprint grid lines
        val gridSize = 44.dp.toPx() * zoom.coerceIn(0.8f, 1.5f)
        // Adding gridSize before the second modulo keeps the start offset in the range from 0 up
        // to gridSize when pan is negative. For example, pan.x = -50 and gridSize = 44 gives -6 +
        // 44 = 38, and 38 % 44 = 38, so the grid shifts with the map without drifting off.
        val startXGrid = (panOffset.x % gridSize + gridSize) % gridSize
        var currX = startXGrid
        while (currX < w) {
            drawLine(
                color = transitColors.mapGridLine.copy(alpha = 0.45f),
                start = Offset(currX, 0f),
                end = Offset(currX, h),
                strokeWidth = 1f
            )
            // Vertical lines are spaced by gridSize, which is 44dp scaled by zoom clamped to
            // 0.8–1.5. Deep zoom therefore widens the grid at most 1.5 times and does not make it
            // sparse.
            currX += gridSize
        }
        // Same wrap for the horizontal lines, using pan.y.
        val startYGrid = (panOffset.y % gridSize + gridSize) % gridSize
        var currY = startYGrid
        while (currY < h) {
            drawLine(
                color = transitColors.mapGridLine.copy(alpha = 0.45f),
                start = Offset(0f, currY),
                end = Offset(w, currY),
                strokeWidth = 1f
            )
            currY += gridSize
        }

        // 2. Pre-calculate Screen Positions
        val screenPositions = HashMap<String, Offset>()
        // Each node's screen position is computed once here. The edge pass and the node pass then
        // look it up by stop id instead of transforming again. If two nodes share a stop id, the
        // later one overwrites the earlier.
        graph.nodes.forEach { node ->
            val screenPos = nodeToScreen(zoom, panOffset, node.normX, node.normY, w, h)
            screenPositions[node.stop.stopId] = screenPos
        }

        // 3. Draw Edges (Bundled routes)
        graph.edges.forEach { edge ->
            val fromOffset = screenPositions[edge.fromStopId] ?: return@forEach
            // An edge is skipped if either endpoint stop id has no node in the graph, so edges
            // pointing at filtered-out stops are simply not drawn.
            val toOffset = screenPositions[edge.toStopId] ?: return@forEach
            // An edge is highlighted when either end is the selected stop. With no selection,
            // every edge draws at the faint 0.28 alpha.
            val isEdgeActive = selectedStopId != null && (edge.fromStopId == selectedStopId || edge.toStopId == selectedStopId)

            val baseColor = transitColors.colorFor(edge.corridor)
            // Width grows with route count up to 6 routes and with zoom up to 1.8. For example, 4
            // routes at zoom 1 gives 2.2 + 2.2 = 4.4. That becomes 4.4 × 0.42 ≈ 1.85dp on screen,
            // or about 2.68dp when active after the 1.45 boost.
            val edgeWidth = (2.2f + (edge.routeCount.coerceAtMost(6) * 0.55f)) * zoom.coerceAtMost(1.8f)

            drawLine(
                color = baseColor.copy(alpha = if (isEdgeActive) 0.92f else 0.28f),
                start = fromOffset,
                end = toOffset,
                strokeWidth = edgeWidth.dp.toPx() * 0.42f * if (isEdgeActive) 1.45f else 1f,
                cap = StrokeCap.Round
            )
        }

        // 4. Draw Nodes
        graph.nodes.forEach { node ->
            val center = screenPositions[node.stop.stopId] ?: return@forEach
            val isSelected = node.stop.stopId == selectedStopId
            val nodeColor = transitColors.colorFor(node.corridor)

            // Hub size depends on radiusWeight. A weight of 0 gives 6.5dp and a weight of 1 gives
            // 13dp. The value is then scaled by zoom clamped to 0.85–1.4, so nodes grow less than
            // the distances between them.
            val baseRadius = (6.5f + (node.radiusWeight * 6.5f)).dp.toPx()
            val adjRadius = baseRadius * zoom.coerceIn(0.85f, 1.4f)

            // Selected node glow
            if (isSelected) {
                // Halo at 2.15 times the radius, then a white ring at 1.32 times. Each is drawn
                // before the fill, so the fill covers their centers and leaves a white band with a
                // faint colored rim.
                drawCircle(
                    color = nodeColor.copy(alpha = 0.28f),
                    radius = adjRadius * 2.15f,
                    center = center
                )
                drawCircle(
                    color = Color.White,
                    radius = adjRadius * 1.32f,
                    center = center
                )
            }

            // Node shell main color
            drawCircle(
                color = nodeColor,
                radius = adjRadius,
                center = center
            )
            // A hole of background color at 0.42 times the radius, drawn last, turns the filled
            // disk into a ring marker.
            drawCircle(
                color = transitColors.mapCanvasBg,
                radius = adjRadius * 0.42f,
                center = center
            )

            // Labels filtering for cluttering prevention
            val shouldDrawLabel = isSelected || node.stop.routeCount >= 8 || zoom >= 1.35f
            if (shouldDrawLabel) {
                // Names longer than 18 characters are cut to 16 plus an ellipsis. A 20-character
                // name becomes 17 characters, while one of exactly 18 is kept whole.
                val labelStr = node.shortLabel.let { 
                    if (it.length > 18) it.take(16) + "…" else it
                }
                val paint = if (isSelected) labelPaint else labelPaintMuted
                
                // The remembered Paint is changed in place on every draw. The size is 12.5dp
                // selected or 10.5dp otherwise, times zoom clamped to 0.9–1.25.
                paint.textSize = (if (isSelected) 12.5f else 10.5f).dp.toPx() * zoom.coerceIn(0.9f, 1.25f)
                if (isSelected) {
                    labelPaint.color = transitColors.heroContent.toArgb()
                }

                // The native canvas is used so the Android Paint with CENTER alignment can be
                // applied. The x coordinate is the node center, and the baseline sits 6dp above
                // the top of the ring.
                drawIntoCanvas { canvas ->
                    canvas.nativeCanvas.drawText(
                        labelStr,
                        center.x,
                        center.y - adjRadius - 6.dp.toPx(),
                        paint
                    )
                }
            }
        }
    }
}

/**
 * Maps normalized coordinates (0 to 1 span the inset area) to pixels. It insets 8% left and right
 * and 10% top and bottom, scales about the canvas center by zoom, and then adds pan. Drawing and
 * tap hit-testing both call it, so they always agree.
 */
private fun nodeToScreen(
    zoom: Float,
    panOffset: Offset,
    normX: Float,
    normY: Float,
    width: Float,
    height: Float
): Offset {
    // For a 1000×800 canvas the margins are 80 and 80, leaving an 840×640 target area.
    val marginX = width * 0.08f
    val marginY = height * 0.1f
    val targetWidth = width - (marginX * 2f)
    val targetHeight = height - (marginY * 2f)
    
    // With normX = 0.5 and normY = 0 on that canvas, the base point is (500, 80).
    val baseX = marginX + (normX * targetWidth)
    val baseY = marginY + (normY * targetHeight)
    
    val centerX = width / 2f
    val centerY = height / 2f
    
    // Scale from canvas middle center
    val zoomedX = centerX + ((baseX - centerX) * zoom)
    val zoomedY = centerY + ((baseY - centerY) * zoom)
    
    // Pan is added after zooming, so it is in screen pixels and does not scale with zoom.
    return Offset(
        x = zoomedX + panOffset.x,
        y = zoomedY + panOffset.y
    )
}
