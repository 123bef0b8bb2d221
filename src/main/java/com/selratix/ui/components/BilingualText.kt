package com.selratix.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Shows a name in the preferred language with the other language below it. The second line is
 * left out when it is blank or the same as the first.
 */
@Composable
fun BilingualText(
    english: String,
    marathi: String,
    marathiFirst: Boolean,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    secondaryStyle: TextStyle = MaterialTheme.typography.bodySmall,
    color: Color = MaterialTheme.colorScheme.onSurface,
    secondaryColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    maxLines: Int = 2,
    modifier: Modifier = Modifier,
) {
    val primary = if (marathiFirst) marathi else english
    val secondary = if (marathiFirst) english else marathi
    Column(modifier = modifier) {
        Text(
            text = primary,
            style = style,
            color = color,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
        if (secondary.isNotBlank() && secondary != primary) {
            Text(
                text = secondary,
                style = secondaryStyle,
                color = secondaryColor,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
