/*
 * Holds reusable Compose slot lambdas for the home screen's icons, labels and list items, each
 * created once when the object initializes, so callers get the same lambda instance on every
 * recomposition. Each lambda's receiver type decides where it fits: plain ones go to icon or
 * placeholder slots, RowScope ones to button-style content, and LazyItemScope ones to lazy-list
 * items. Two slots build on others in this object: swapButtonContent wraps swapIcon, and
 * noMatchingRoutesCard wraps noMatchingRoutesBody.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DirectionsBus
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.SwapVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selratix.R

internal object HomeScreenSlots {
  @JvmField
  val heroBusIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // The null content description marks the bus icon as decorative, so accessibility services
      // skip it. The onSecondary tint expects a secondary-coloured surface behind it.
      Icon(Icons.Rounded.DirectionsBus, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSecondary)
    }
  }

  @JvmField
  val swapIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // The Box centers the icon within whatever size its parent gives it, which keeps it in the
      // middle of the 38dp circle in swapButtonContent.
      Icon(Icons.Rounded.SwapVert, stringResource(R.string.swap_stops_desc), tint = MaterialTheme.colorScheme.primary)
    }
  }

  /**
   * Draws swapIcon inside a 38dp circle; changing swapIcon changes this button too.
   */
  @JvmField
  val swapButtonContent: @Composable () -> Unit = {
    Surface(
      modifier = Modifier.size(38.dp),
      shape = CircleShape,
      color = MaterialTheme.colorScheme.surfaceContainerLow,
      content = swapIcon,
    )
  }

  /**
   * No size modifier is set, so the icon uses Material3's default icon size, unlike the 16dp close
   * icon in clearFromStopIcon.
   */
  @JvmField
  val clearDestinationIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Close, stringResource(R.string.clear_search_desc), tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }

  /**
   * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
   * directly as button content.
   */
  @JvmField
  val resetLabel: @Composable RowScope.() -> Unit = {
    Text("Reset")
  }

  /**
   * The inner Column centers and pads its children itself; the ColumnScope receiver only exists so
   * the lambda fits the Card content slot.
   */
  @JvmField
  val noMatchingRoutesBody: @Composable ColumnScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(24.dp)) {
      Icon(Icons.Rounded.DirectionsBus, null, Modifier.size(36.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
      // Puts 10dp between the icon and the title; the later 4dp spacer keeps the title and body
      // text closer together.
      Spacer(Modifier.height(10.dp))
      Text(stringResource(R.string.no_matching_routes_title), style = MaterialTheme.typography.titleMedium)
      Spacer(Modifier.height(4.dp))
      Text(stringResource(R.string.no_matching_routes_body), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
  }

  /**
   * Uses the same RowScope shape as resetLabel, so it can also serve as button content.
   */
  @JvmField
  val clearRecentLabel: @Composable RowScope.() -> Unit = {
    Text("Clear")
  }

  @JvmField
  val recentSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.History, null, Modifier.size(16.dp))
  }

  /**
   * The empty-result card; noMatchingRoutesBody supplies its body, and its ColumnScope receiver
   * matches the content slot Card expects.
   */
  @JvmField
  val noMatchingRoutesCard: @Composable LazyItemScope.() -> Unit = {
    Card(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
      shape = MaterialTheme.shapes.medium,
      colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
      border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
      content = noMatchingRoutesBody,
    )
  }

  /**
   * The asymmetric padding (22dp top, 8dp bottom) keeps the header close to the items that follow
   * it.
   */
  @JvmField
  val majorHubsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = stringResource(R.string.major_hubs_header),
      modifier = Modifier.padding(start = 18.dp, top = 22.dp, end = 18.dp, bottom = 8.dp),
      color = MaterialTheme.colorScheme.onBackground,
      style = MaterialTheme.typography.titleMedium,
    )
  }

  /**
   * The description here is a literal, while clearDestinationIcon takes its description from
   * string resources.
   */
  @JvmField
  val clearFromStopIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Close, "Clear selection", Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
  }

  /**
   * The label is a fixed literal and is not computed from any data in this object.
   */
  @JvmField
  val showAllStopsLabel: @Composable RowScope.() -> Unit = {
    Text("Show All 58")
  }

  @JvmField
  val stopsSearchPlaceholder: @Composable () -> Unit = {
    Text(stringResource(R.string.stops_search_placeholder))
  }

  /**
   * This is identical to searchIcon; both are decorative because their content description is
   * null.
   */
  @JvmField
  val stopsSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, null)
  }

  @JvmField
  val stopsClearSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Close, "Clear search")
  }

  @JvmField
  val allStopsLabel: @Composable RowScope.() -> Unit = {
    Text("All Stops")
  }

  @JvmField
  val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Search, null)
  }

  /**
   * This matches stopsClearSearchIcon exactly, including its literal content description.
   */
  @JvmField
  val clearSearchIcon: @Composable () -> Unit = {
    Icon(Icons.Rounded.Close, "Clear search")
  }
}
