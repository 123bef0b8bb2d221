/*
 * Declares the Room database over eight entity tables and hands out one lazily built instance from
 * the companion, using double-checked locking so concurrent first callers share a single database.
 */
package com.selratix.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        BusStopEntity::class,
        TimetableRouteEntity::class,
        BusDepartureEntity::class,
        DepartureNoteEntity::class,
        DatasetMetadataEntity::class,
        FavoriteStopEntity::class,
        FavoriteRouteEntity::class,
        RecentSearchEntity::class,
    ],
    version = 4,
    exportSchema = false,
)
abstract class SelraTixDatabase : RoomDatabase() {
    abstract fun transitDao(): TransitDao

    companion object {
        /**
         * Volatile makes the write done inside the lock visible to threads taking the unlocked
         * fast path.
         */
        @Volatile
        private var INSTANCE: SelraTixDatabase? = null

        fun getInstance(context: Context): SelraTixDatabase {
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built the instance while this one waited for the lock.
                INSTANCE?.let { return it }
                // The application context keeps the cached instance from holding an Activity; on a
                // version change every table is dropped and recreated, losing stored favorites and
                // recent searches.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    SelraTixDatabase::class.java,
                    "selratix_kmt_offline.db",
                )
                    .fallbackToDestructiveMigration(dropAllTables = true)
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
