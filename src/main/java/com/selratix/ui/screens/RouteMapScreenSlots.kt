/*
 * Holds composable slot lambdas for the route map screen as vals in an object, so each lambda is
 * created once and shared wherever it is passed. Both slots read their text from string resources
 * during composition, so they follow the current locale.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.selratix.R

internal object RouteMapScreenSlots {
    public val allCorridorsLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.corridor_all))
    }

    /**
     * The RowScope receiver means the icon, spacer and text are laid out left to right.
     */
    public val openInMapsContent: @Composable RowScope.() -> Unit =
        @Composable {
            // The icon has a null content description because the text next to it says the same
            // thing, so screen readers read the action only once.
            Icon(
                Icons.Rounded.Map,
                null,
                Modifier.size(18.dp)
            )
            Spacer(Modifier.width(6.dp))
            // One line with an ellipsis keeps the button a fixed height; a long translation is cut
            // off at the end rather than wrapping.
            Text(
                stringResource(R.string.open_in_maps),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
}
