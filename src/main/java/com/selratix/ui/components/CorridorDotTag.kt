/*
 * Draws a small rounded tag that names a corridor next to a coloured dot. The `when` picks the
 * string resource for the corridor, and LocalTransitColors.colorFor picks the dot's colour for the
 * same corridor value, so the label and the colour always agree.
 */
package com.selratix.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selratix.R
import com.selratix.data.local.KolhapurCorridor
import com.selratix.ui.theme.LocalTransitColors

// A corridor-coloured dot followed by the corridor's name.
@Composable
fun CorridorDotTag(
    corridor: KolhapurCorridor,
    modifier: Modifier = Modifier,
) {
    // A `when` used as an expression must be exhaustive. With no else branch, any new
    // KolhapurCorridor case must get a label here before this compiles.
    val label =
        when (corridor) {
            KolhapurCorridor.CENTRAL -> R.string.corridor_central
            KolhapurCorridor.KAGAL_SOUTH -> R.string.corridor_kagal
            KolhapurCorridor.SHIROLI_NORTH -> R.string.corridor_shiroli
            KolhapurCorridor.KALAMBA_WEST -> R.string.corridor_kalamba
            KolhapurCorridor.BAWADA_EAST -> R.string.corridor_bawada
        }
    // A pill of its own keeps the label readable on cards and on the dark hero gradients alike.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(50),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // The 6 dp gap separates the dot from the text, and the small vertical padding keeps the
        // pill only slightly taller than labelSmall text.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An 8 dp circle filled with whatever colour the LocalTransitColors provided at this
            // point in the tree gives for the corridor.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(LocalTransitColors.current.colorFor(corridor), CircleShape),
            )
            // The label is resolved through stringResource during composition, so it follows the
            // app's current resources.
            Text(
                text = stringResource(label),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
