package com.selratix

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private, so only code in this file can create or read destinations.
 */
private data class TopLevelDestination(
    val route: String,
    val labelRes: Int,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val testTag: String,
)
