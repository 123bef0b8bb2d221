/*
 * Renders the next departure as a rounded pill. With a NextDepartureInfo, it uses the transit
 * palette's pill colours and countdown text from TimeFormatUtils. With null, it swaps in muted
 * surface colours and a fixed string, so every branch depends on the same null check.
 */
package com.selratix.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.model.NextDepartureInfo
import com.selratix.data.model.TimeFormatUtils
import com.selratix.ui.theme.LocalTransitColors
import com.selratix.ui.theme.TransitMonoSmall

// Countdown to the next departure, or a muted "no active service" pill when there is none.
@Composable
fun NextDeparturePill(
    departure: NextDepartureInfo?,
    use24HourClock: Boolean,
    modifier: Modifier = Modifier,
) {
    // The palette is read once here and reused for both the background and the text colour.
    val transit = LocalTransitColors.current
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = if (departure != null) transit.nextPillBg else MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        // maxLines = 1 with the default overflow clips a long countdown instead of wrapping the
        // pill onto a second line.
        Text(
            text =
                if (departure != null) {
                    // The 12-hour or 24-hour choice is passed straight to formatCountdown, which
                    // builds all of the countdown wording.
                    TimeFormatUtils.formatCountdown(departure, use24HourClock)
                } else {
                    stringResource(R.string.no_active_service)
                },
            style = TransitMonoSmall,
            color = if (departure != null) transit.nextPillFg else MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}
