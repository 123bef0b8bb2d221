/*
 * Holds the transit colours that sit beside the Material colour scheme, one set per theme. Screens
 * read slots such as the hero gradient, the pill and badge pairs and the map canvas directly, and
 * reach the five corridor colours through colorFor.
 */
package com.selratix.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.selratix.data.local.KolhapurCorridor

/**
 * Transit colours that Material's ColorScheme has no slot for. Color.kt builds the light and dark
 * sets positionally, so the property order matters.
 */
@Immutable
data class TransitExtendedColors(
    val heroStart: Color,
    val heroEnd: Color,
    val heroContent: Color,
    val heroMuted: Color,
    val nextPillBg: Color,
    val nextPillFg: Color,
    val noteBadgeBg: Color,
    val noteBadgeFg: Color,
    val mapCanvasBg: Color,
    val mapGridLine: Color,
    val corridorCentral: Color,
    val corridorKagalSouth: Color,
    val corridorShiroliNorth: Color,
    val corridorKalambaWest: Color,
    val corridorBawadaEast: Color,
) {
    /**
     * This when has no else branch, so a new KolhapurCorridor constant fails to compile until it
     * gets a colour here and a field above.
     */
    fun colorFor(corridor: KolhapurCorridor): Color =
        when (corridor) {
            KolhapurCorridor.CENTRAL -> corridorCentral
            KolhapurCorridor.KAGAL_SOUTH -> corridorKagalSouth
            KolhapurCorridor.SHIROLI_NORTH -> corridorShiroliNorth
            KolhapurCorridor.KALAMBA_WEST -> corridorKalambaWest
            KolhapurCorridor.BAWADA_EAST -> corridorBawadaEast
        }
}
