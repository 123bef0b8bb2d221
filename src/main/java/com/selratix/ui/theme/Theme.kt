/*
 * Defines the app's light and dark Material colour schemes and the SelraTixTheme wrapper that
 * applies one of them. A single darkTheme flag picks both the Material scheme and the matching set
 * of transit colours, which is provided through LocalTransitColors around MaterialTheme, so
 * content always sees a consistent pair. Typography is the same in both modes.
 */
package com.selratix.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Roles not named here, such as surfaceVariant, inverseSurface or onError, keep the
 * lightColorScheme defaults instead of following this palette.
 */
private val LightColors =
    lightColorScheme(
        primary = TransitIndigo,
        onPrimary = CrispSurface,
        primaryContainer = TransitIndigoContainer,
        onPrimaryContainer = OnTransitIndigoContainer,
        secondary = RoyalSaffron,
        onSecondary = CrispSurface,
        secondaryContainer = RoyalSaffronContainer,
        onSecondaryContainer = OnRoyalSaffronContainer,
        tertiary = SignalEmerald,
        onTertiary = CrispSurface,
        tertiaryContainer = SignalEmeraldContainer,
        onTertiaryContainer = OnSignalEmeraldContainer,
        background = WarmAlabaster,
        onBackground = WarmInk,
        surface = CrispSurface,
        onSurface = WarmInk,
        onSurfaceVariant = WarmInkMuted,
        surfaceContainerLow = WarmSurfaceLow,
        surfaceContainer = WarmSurfaceMid,
        surfaceContainerHigh = WarmSurfaceHigh,
        outline = WarmOutline,
        outlineVariant = WarmOutlineSubtle,
        error = ErrorLight,
        errorContainer = ErrorContainerLight,
    )

/**
 * onPrimary, onSecondary and onTertiary all use the dark background colour; roles not listed fall
 * back to the darkColorScheme defaults.
 */
private val DarkColors =
    darkColorScheme(
        primary = SkyIndigoLight,
        onPrimary = ObsidianBg,
        primaryContainer = SkyIndigoDarkContainer,
        onPrimaryContainer = OnSkyIndigoContainer,
        secondary = MarigoldLight,
        onSecondary = ObsidianBg,
        secondaryContainer = MarigoldDarkContainer,
        onSecondaryContainer = OnMarigoldContainer,
        tertiary = LiveMintLight,
        onTertiary = ObsidianBg,
        tertiaryContainer = LiveMintDarkContainer,
        onTertiaryContainer = OnLiveMintContainer,
        background = ObsidianBg,
        onBackground = DarkInk,
        surface = ObsidianSurface,
        onSurface = DarkInk,
        onSurfaceVariant = DarkInkMuted,
        surfaceContainerLow = ObsidianSurfaceLow,
        surfaceContainer = ObsidianSurfaceMid,
        surfaceContainerHigh = ObsidianSurfaceHigh,
        outline = DarkOutline,
        outlineVariant = DarkOutlineSubtle,
        error = ErrorDark,
        errorContainer = ErrorContainerDark,
    )

/**
 * darkTheme defaults to the system setting, read during composition; passing a value overrides it,
 * for example to force light mode.
 */
@Composable
fun SelraTixTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The provider wraps MaterialTheme, so LocalTransitColors is set before any content reads it,
    // and both colour sets switch together when darkTheme changes.
    CompositionLocalProvider(
        LocalTransitColors provides if (darkTheme) DarkTransitColors else LightTransitColors,
    ) {
        MaterialTheme(
            colorScheme = if (darkTheme) DarkColors else LightColors,
            typography = SelraTixTypography,
            content = content,
        )
    }
}
