package com.selratix.data.repository

/**
 * The display settings that UserPreferencesRepository keeps. The defaults are what a fresh install
 * shows: 12-hour times, English first, and the system theme.
 */
data class DisplayPreferences(
    val use24HourClock: Boolean = false,
    val marathiFirst: Boolean = false,
    val themeMode: AppThemeMode = AppThemeMode.SYSTEM,
)
