/*
 * Room data-access interface for a local transit timetable and the user's saved state. Every write
 * is a suspend insert using REPLACE, so a row whose key conflicts with an existing one replaces it
 * instead of throwing. Most reads return a Flow, which Room re-queries and emits again whenever a
 * table it reads changes. seedAll loads a whole dataset (metadata, stops, routes, departures and
 * notes) in one transaction. Favorites and recent searches are stored separately from the
 * timetable data.
 */
package com.selratix.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * Local store for dataset metadata, stops, routes, departures, departure notes,
 * favorites and recent searches.
 */
@Dao
interface TransitDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetadata(entity: DatasetMetadataEntity)

    /**
     * Reads only the row whose id is 0, and emits null until such a row exists.
     */
    @Query("SELECT * FROM dataset_metadata WHERE id = 0 LIMIT 1")
    fun observeMetadata(): Flow<DatasetMetadataEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStops(stops: List<BusStopEntity>)

    /**
     * COLLATE NOCASE sorts names case-insensitively, so "abbey" and "Abbey" sit together.
     */
    @Query("SELECT * FROM bus_stops ORDER BY name COLLATE NOCASE")
    fun observeAllStops(): Flow<List<BusStopEntity>>

    @Query("SELECT * FROM bus_stops WHERE stopId = :stopId LIMIT 1")
    fun observeStop(stopId: String): Flow<BusStopEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoutes(routes: List<TimetableRouteEntity>)

    @Query("SELECT * FROM timetable_routes ORDER BY shortLabel COLLATE NOCASE")
    fun observeAllRoutes(): Flow<List<TimetableRouteEntity>>

    @Query("SELECT * FROM timetable_routes WHERE routeId = :routeId LIMIT 1")
    fun observeRoute(routeId: Int): Flow<TimetableRouteEntity?>

    /**
     * The join yields one row per matching departure, so DISTINCT is needed. Without it, a route
     * with 20 departures at this stop would appear 20 times. A stop that no departure references
     * gives an empty list.
     */
    @Query(
        """
        SELECT DISTINCT r.* FROM timetable_routes r
        INNER JOIN bus_departures d ON d.routeId = r.routeId
        WHERE d.stopId = :stopId
        ORDER BY r.shortLabel COLLATE NOCASE
        """
    )
    fun observeRoutesForStop(stopId: String): Flow<List<TimetableRouteEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDepartures(departures: List<BusDepartureEntity>)

    /**
     * Sorting by routeId first and then sequence keeps each route's departures contiguous and in
     * timetable order.
     */
    @Query("SELECT * FROM bus_departures ORDER BY routeId, sequence ASC")
    fun observeAllDepartures(): Flow<List<BusDepartureEntity>>

    @Query("SELECT * FROM bus_departures WHERE routeId = :routeId ORDER BY sequence ASC")
    fun observeDeparturesForRoute(routeId: Int): Flow<List<BusDepartureEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotes(notes: List<DepartureNoteEntity>)

    @Query("SELECT * FROM departure_notes WHERE routeId = :routeId ORDER BY markerShort ASC")
    fun observeNotesForRoute(routeId: Int): Flow<List<DepartureNoteEntity>>

    @Query("SELECT * FROM favorite_stops ORDER BY addedAtEpochMillis DESC")
    fun observeFavoriteStops(): Flow<List<FavoriteStopEntity>>

    /**
     * EXISTS yields 0 or 1, so this returns false rather than null when no row matches.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM favorite_stops WHERE stopId = :stopId)")
    suspend fun isFavoriteStop(stopId: String): Boolean

    /**
     * Under REPLACE, a row that conflicts on a key is deleted and the new one inserted, so adding
     * the same favorite twice does not throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFavoriteStop(entity: FavoriteStopEntity)

    @Query("DELETE FROM favorite_stops WHERE stopId = :stopId")
    suspend fun removeFavoriteStop(stopId: String)

    @Query("SELECT * FROM favorite_routes ORDER BY addedAtEpochMillis DESC")
    fun observeFavoriteRoutes(): Flow<List<FavoriteRouteEntity>>

    @Query("SELECT EXISTS(SELECT 1 FROM favorite_routes WHERE routeId = :routeId)")
    suspend fun isFavoriteRoute(routeId: Int): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFavoriteRoute(entity: FavoriteRouteEntity)

    @Query("DELETE FROM favorite_routes WHERE routeId = :routeId")
    suspend fun removeFavoriteRoute(routeId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentSearch(entity: RecentSearchEntity)

    @Query(
        """
        SELECT * FROM recent_searches
        ORDER BY createdAtEpochMillis DESC
        """
    )
    fun observeRecentSearches(): Flow<List<RecentSearchEntity>>

    @Query("DELETE FROM recent_searches")
    suspend fun clearRecentSearches()

    /**
     * Both columns must match, so entries that share only fromLabel or only toQuery are kept.
     */
    @Query("DELETE FROM recent_searches WHERE fromLabel = :fromLabel AND toQuery = :toQuery")
    suspend fun deleteMatchingRecentSearch(fromLabel: String, toQuery: String)

    /**
     * Wrapping the five inserts in one transaction makes them atomic: if any insert throws, none
     * is kept, and observers never see a half-seeded dataset.
     */
    @Transaction
    suspend fun seedAll(
        metadata: DatasetMetadataEntity,
        stops: List<BusStopEntity>,
        routes: List<TimetableRouteEntity>,
        departures: List<BusDepartureEntity>,
        notes: List<DepartureNoteEntity>
    ) {
        insertMetadata(metadata)
        insertStops(stops)
        insertRoutes(routes)
        insertDepartures(departures)
        insertNotes(notes)
    }

    /**
     * Zero means the bus_stops table holds no rows.
     */
    @Query("SELECT COUNT(*) FROM bus_stops")
    suspend fun getStopCount(): Int
}
