/*
 * Holds ready-made composable lambdas used as slot content on a route detail screen: a back-arrow
 * icon, text labels for time-of-day filters and for two departure orderings, and two lazy-list
 * items. Because they are properties of a singleton object, each lambda is built once, and callers
 * pass the same instance every time.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selratix.R

internal object RouteDetailScreenSlots {
    /**
     * The resource string becomes the icon's content description, and the auto-mirrored arrow
     * flips direction in right-to-left layouts.
     */
    public val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Rounded.ArrowBack, stringResource(R.string.back_button_desc)
        )
    }

    /**
     * Each label slot only renders its string resource, so the filter or ordering control that
     * receives it decides selection and styling.
     */
    public val allDayLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.all_day_filter))
    }

    public val morningLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.morning_filter))
    }

    public val afternoonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.afternoon_filter))
    }

    public val eveningLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.evening_filter))
    }

    public val nightLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.night_filter))
    }

    public val chronologicalOrderLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.order_chronological))
    }

    public val boardOrderLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.order_board))
    }

    /**
     * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy-list
     * item.
     */
    public val noDeparturesCard: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Surface(
                color = MaterialTheme.colorScheme.surface,
                shape = MaterialTheme.shapes.medium,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Positional arguments are text, modifier and colour; the padding sits inside the
                // bordered Surface, so the border encloses the 24dp gap.
                Text(
                    "No departures in this time window.",
                    Modifier.padding(24.dp),
                    MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center
                )
            }
        }

    /**
     * Added as a list item, this leaves 16dp of empty space after the last entry.
     */
    public val bottomSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Spacer(Modifier.height(16.dp))
        }
}
