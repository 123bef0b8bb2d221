/*
 * Keeps three display settings in one Preferences DataStore and exposes them as a single Flow of
 * DisplayPreferences, which emits again after each setter's edit commits.
 */
package com.selratix.data.repository

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore instance per process, because DataStore forbids two active
 * instances on the same file.
 */
private val Context.selraTixDataStore by preferencesDataStore(name = "selratix_user_prefs")

class UserPreferencesRepository(private val context: Context) {
    // Unset flags read as false; the theme string, possibly null when never saved, is resolved by
    // AppThemeMode.fromKey.
    val preferences: Flow<DisplayPreferences> = context.selraTixDataStore.data.map { prefs ->
        DisplayPreferences(
            use24HourClock = prefs[Keys.USE_24_HOUR] ?: false,
            marathiFirst = prefs[Keys.MARATHI_FIRST] ?: false,
            themeMode = AppThemeMode.fromKey(prefs[Keys.THEME_MODE])
        )
    }

    suspend fun setUse24HourClock(enabled: Boolean) {
        context.selraTixDataStore.edit { it[Keys.USE_24_HOUR] = enabled }
    }

    suspend fun setMarathiFirst(enabled: Boolean) {
        context.selraTixDataStore.edit { it[Keys.MARATHI_FIRST] = enabled }
    }

    suspend fun setThemeMode(mode: AppThemeMode) {
        // Stores storageKey rather than the enum, so fromKey must accept the same strings.
        context.selraTixDataStore.edit { it[Keys.THEME_MODE] = mode.storageKey }
    }

    // These names are the persisted identifiers; renaming one orphans values already saved.
    private object Keys {
        val USE_24_HOUR = booleanPreferencesKey("use_24_hour_clock")
        val MARATHI_FIRST = booleanPreferencesKey("marathi_first")
        val THEME_MODE = stringPreferencesKey("app_theme_mode")
    }
}
