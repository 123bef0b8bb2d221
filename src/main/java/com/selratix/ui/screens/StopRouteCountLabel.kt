/*
 * Shows a stop's route count as padded TransitMonoSmall text in the primary-container foreground
 * color. stopPickerSurfaceContent wraps one label object for the stop in a composable lambda.
 */
package com.selratix.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selratix.data.local.BusStopEntity
import com.selratix.ui.theme.TransitMonoSmall

private class StopRouteCountLabel(
    private val stop: BusStopEntity,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = "${stop.routeCount} routes",
            style = TransitMonoSmall,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        )
    }
}

/**
 * Hands out the route count badge of one stop as surface content for the stop picker.
 */
internal fun stopPickerSurfaceContent(stop: BusStopEntity): @Composable () -> Unit {
    // The label is created once here and captured, so every call of the returned lambda draws this
    // same stop's count.
    val label = StopRouteCountLabel(stop)
    return { label() }
}
