package com.selratix.data.repository

/**
 * storageKey is the value saved in DataStore; renaming one orphans the values already saved.
 */
enum class AppThemeMode(val storageKey: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object {
        /** An absent or unknown key reads back as SYSTEM. */
        fun fromKey(key: String?): AppThemeMode = entries.firstOrNull { it.storageKey == key } ?: SYSTEM
    }
}
