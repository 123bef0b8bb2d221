/*
 * Defines the app's text styles and a separate monospace style for route ids, counts and times.
 * The styles form a Material 3 Typography whose fifteen styles keep their default sizes, weights
 * and spacing but swap the font family. Three private families back them, each loaded from one
 * bundled font resource.
 */
package com.selratix.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selratix.R

/**
 * Each family wraps a single font file, so every weight a style asks for is drawn from that one
 * file.
 */
private val MonoFamily = FontFamily(Font(R.font.jetbrains_mono))
private val BodyFamily = FontFamily(Font(R.font.plus_jakarta_sans))
private val DisplayFamily = FontFamily(Font(R.font.space_grotesk))

/**
 * The Material 3 default styles, with Space Grotesk for display, headline and title and Plus
 * Jakarta Sans for body and label.
 */
val SelraTixTypography =
    Typography().run {
        // run lets copy read the default styles by name. Each style is copied with only its
        // fontFamily changed, so any field not named here stays at the Material default.
        copy(
            displayLarge = displayLarge.copy(fontFamily = DisplayFamily),
            displayMedium = displayMedium.copy(fontFamily = DisplayFamily),
            displaySmall = displaySmall.copy(fontFamily = DisplayFamily),
            headlineLarge = headlineLarge.copy(fontFamily = DisplayFamily),
            headlineMedium = headlineMedium.copy(fontFamily = DisplayFamily),
            headlineSmall = headlineSmall.copy(fontFamily = DisplayFamily),
            titleLarge = titleLarge.copy(fontFamily = DisplayFamily),
            titleMedium = titleMedium.copy(fontFamily = DisplayFamily),
            titleSmall = titleSmall.copy(fontFamily = DisplayFamily),
            bodyLarge = bodyLarge.copy(fontFamily = BodyFamily),
            bodyMedium = bodyMedium.copy(fontFamily = BodyFamily),
            bodySmall = bodySmall.copy(fontFamily = BodyFamily),
            labelLarge = labelLarge.copy(fontFamily = BodyFamily),
            labelMedium = labelMedium.copy(fontFamily = BodyFamily),
            labelSmall = labelSmall.copy(fontFamily = BodyFamily),
        )
    }

// Small monospace style for route ids, counts and times.
val TransitMonoSmall =
    TextStyle(
        fontFamily = MonoFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.2.sp,
    )
