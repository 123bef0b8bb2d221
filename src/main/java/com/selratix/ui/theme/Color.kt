/*
 * Holds fixed color constants for the light and dark themes, plus two extended transit palettes
 * exposed through LocalTransitColors. That local uses staticCompositionLocalOf, so providing a
 * different palette recomposes the whole provided subtree. Readers outside any provider get the
 * light palette. Both palettes share the same last five entries.
 */
package com.selratix.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Light-theme brand roles come in triples: a base color, a container color, and the content color
 * drawn on that container.
 */
val TransitIndigo = Color(0xFF182B49)
val TransitIndigoContainer = Color(0xFFDCE6F7)
val OnTransitIndigoContainer = Color(0xFF0E1D35)

val RoyalSaffron = Color(0xFFD9531E)
val RoyalSaffronContainer = Color(0xFFFFE2D6)
val OnRoyalSaffronContainer = Color(0xFF471502)

val SignalEmerald = Color(0xFF0E7C66)
val SignalEmeraldContainer = Color(0xFFCFF6EA)
val OnSignalEmeraldContainer = Color(0xFF043228)

val WarmAlabaster = Color(0xFFF6F4EF)

/**
 * Light surfaces step from CrispSurface through the Low, Mid and High tiers, and the dark Obsidian
 * set below follows the same tier naming.
 */
val CrispSurface = Color(0xFFFFFFFF)
val WarmSurfaceLow = Color(0xFFEFECE5)
val WarmSurfaceMid = Color(0xFFE9E5DC)
val WarmSurfaceHigh = Color(0xFFE2DDD2)

val WarmInk = Color(0xFF151B26)
val WarmInkMuted = Color(0xFF525D6F)
val WarmOutline = Color(0xFFCBC4B7)
val WarmOutlineSubtle = Color(0xFFE3DDD3)

/**
 * These are the dark counterparts of the light background, surface tiers, ink and outline colors
 * above.
 */
val ObsidianBg = Color(0xFF0E131E)
val ObsidianSurface = Color(0xFF151C2B)

val ObsidianSurfaceLow = Color(0xFF121826)

val ObsidianSurfaceMid = Color(0xFF1C2538)

val ObsidianSurfaceHigh = Color(0xFF232E45)

val DarkInk = Color(0xFFF2F4F8)
val DarkInkMuted = Color(0xFF9EAAC0)

val DarkOutline = Color(0xFF394660)

val DarkOutlineSubtle = Color(0xFF28344B)

/**
 * Dark-theme brand variants follow the same base, container and on-container triple pattern as the
 * light ones.
 */
val SkyIndigoLight = Color(0xFF9AC0FF)
val SkyIndigoDarkContainer = Color(0xFF1E365C)
val OnSkyIndigoContainer = Color(0xFFDCE9FF)

/**
 * The values of MarigoldLight and LiveMintLight are repeated as literals in both extended
 * palettes, so changing them here leaves those palettes unchanged.
 */
val MarigoldLight = Color(0xFFFF9B54)
val MarigoldDarkContainer = Color(0xFF52230A)
val OnMarigoldContainer = Color(0xFFFFE1CE)

val LiveMintLight = Color(0xFF3AD6AE)
val LiveMintDarkContainer = Color(0xFF0A3D31)
val OnLiveMintContainer = Color(0xFFC3FAE9)
/**
 * Error colors exist only as light and dark base and container pairs, with no separate
 * on-container color.
 */
val ErrorLight = Color(0xFFBA1A1A)
val ErrorContainerLight = Color(0xFFFFDAD6)
val ErrorDark = Color(0xFFFFB4AB)
val ErrorContainerDark = Color(0xFF690005)

// Extended transit palette for the light theme
val LightTransitColors =
    TransitExtendedColors(
        Color(0xFF162744),
        Color(0xFF223C66),
        Color(0xFFFDFBF7),
        Color(0xFFC2D0E6),
        Color(0xFFD1F7EC),
        Color(0xFF075948),
        Color(0xFFFFF0D4),
        Color(0xFF8A4B00),
        Color(0xFF131D31),
        Color(0xFF213152),
        Color(0xFFFF9B54),
        Color(0xFF3AD6AE),
        Color(0xFF60A5FA),
        Color(0xFFF472B6),
        Color(0xFFFBBF24),
    )

// Extended transit palette for the dark theme
val DarkTransitColors = TransitExtendedColors(
    Color(0xFF13213A),
    Color(0xFF1D3154),
    Color(0xFFF7F9FC),
    Color(0xFFA9B9D4),
    Color(0xFF0E3F33),
    Color(0xFF6CF0CA),
    Color(0xFF422C0B),
    Color(0xFFFFCC73),
    Color(0xFF0B101B),
    Color(0xFF19243B),
    Color(0xFFFF9B54),
    Color(0xFF3AD6AE),
    Color(0xFF60A5FA),
    Color(0xFFF472B6),
    Color(0xFFFBBF24),
)

// Falls back to the light palette when no value is provided
val LocalTransitColors = staticCompositionLocalOf { LightTransitColors }
