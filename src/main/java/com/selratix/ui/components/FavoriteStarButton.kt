/*
 * Star toggle for favourites. The button holds no state and only reports the click, so the caller
 * must pass the new isFavorite back in before the icon, description and tint change.
 */
package com.selratix.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selratix.R

// Icon, description and tint all follow isFavorite, so they stay consistent after a toggle.
@Composable
internal fun FavoriteStarButton(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the clickable IconButton, so test tags set by callers land on
    // the node that receives the click.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = if (isFavorite) Icons.Rounded.Star else Icons.Outlined.StarOutline,
            contentDescription = stringResource(if (isFavorite) R.string.favorite_remove_desc else R.string.favorite_add_desc),
            tint = if (isFavorite) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
