/*
 * Implements TransitDao over a RoomDatabase by pairing fixed SQL strings with column-by-column
 * binding and reading. Inserts go through one insert adapter per table. Each adapter holds an
 * INSERT OR REPLACE statement and a bind step, and runs through performSuspending as a write
 * inside a transaction. seedAll instead wraps the interface's default body in one transaction.
 * Reads either run once as suspend calls or are exposed as Flows from createFlow, which re-run
 * their query whenever a table they name is written. Every read prepares a statement, resolves
 * column indexes by name, maps rows to entities and closes the statement in a finally block.
 */
package com.selratix.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Each entity constructor here is called positionally, and each INSERT column list must line up
 * with its bind indexes. Reordering an entity's properties or columns therefore needs matching
 * edits in both the adapter and every reader of that table.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER"])
public class TransitDao_Impl(
  private val __db: RoomDatabase,
) : TransitDao {
  /**
   * Writes the dataset_metadata row. Because of OR REPLACE, writing an entity whose id already
   * exists deletes the old row and inserts the new one. Writing id 1 twice leaves a single row
   * holding the second write, and that row is the one observeMetadata reads.
   */
  private val __insertAdapterOfDatasetMetadataEntity: EntityInsertAdapter<DatasetMetadataEntity> =
      object : EntityInsertAdapter<DatasetMetadataEntity>() {
    // The ten columns here fix the parameter order, so bind must fill indexes 1 to 10 in exactly
    // this sequence.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `dataset_metadata` (`id`,`datasetName`,`createdUtc`,`sourceFileCount`,`stopRecordCount`,`uniqueEnglishStopLabels`,`routeRecordCount`,`departureEntryCount`,`noteEntryCount`,`importantNote`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DatasetMetadataEntity) {
      // Integer fields are bound with bindLong because SQLiteStatement offers only a 64-bit
      // integer binder. Each Int widens to Long without loss.
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.datasetName)
      statement.bindText(3, entity.createdUtc)
      statement.bindLong(4, entity.sourceFileCount.toLong())
      statement.bindLong(5, entity.stopRecordCount.toLong())
      statement.bindLong(6, entity.uniqueEnglishStopLabels.toLong())
      statement.bindLong(7, entity.routeRecordCount.toLong())
      statement.bindLong(8, entity.departureEntryCount.toLong())
      statement.bindLong(9, entity.noteEntryCount.toLong())
      statement.bindText(10, entity.importantNote)
    }
  }

  /**
   * Writes bus_stops rows. Parameters 1 to 8 follow the column list, with names and corridor as
   * text and the counters as integers. A row that conflicts with an existing one on the table's
   * key replaces it rather than failing.
   */
  private val __insertAdapterOfBusStopEntity: EntityInsertAdapter<BusStopEntity> = object :
      EntityInsertAdapter<BusStopEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `bus_stops` (`stopId`,`stopNameEnglish`,`stopNameMarathi`,`sourceFile`,`sourceRecordIndex`,`routeCount`,`totalDepartures`,`corridor`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BusStopEntity) {
      statement.bindText(1, entity.stopId)
      statement.bindText(2, entity.stopNameEnglish)
      statement.bindText(3, entity.stopNameMarathi)
      statement.bindText(4, entity.sourceFile)
      statement.bindLong(5, entity.sourceRecordIndex.toLong())
      statement.bindLong(6, entity.routeCount.toLong())
      statement.bindLong(7, entity.totalDepartures.toLong())
      statement.bindText(8, entity.corridor)
    }
  }

  /**
   * Writes timetable_routes rows. Both departure-minute columns accept NULL, so this adapter
   * branches on them where the other integer fields bind directly.
   */
  private val __insertAdapterOfTimetableRouteEntity: EntityInsertAdapter<TimetableRouteEntity> =
      object : EntityInsertAdapter<TimetableRouteEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `timetable_routes` (`routeId`,`stopId`,`destinationEnglish`,`destinationMarathi`,`departureCount`,`noteCount`,`firstDepartureMinutes`,`lastDepartureMinutes`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TimetableRouteEntity) {
      statement.bindLong(1, entity.routeId.toLong())
      statement.bindText(2, entity.stopId)
      statement.bindText(3, entity.destinationEnglish)
      statement.bindText(4, entity.destinationMarathi)
      statement.bindLong(5, entity.departureCount.toLong())
      statement.bindLong(6, entity.noteCount.toLong())
      // A null value is written as SQL NULL rather than a number. The readers check isNull before
      // getLong, so null survives a round trip instead of turning into 0, which would be
      // indistinguishable from a real stored 0.
      if (entity.firstDepartureMinutes == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, entity.firstDepartureMinutes.toLong())
      }
      if (entity.lastDepartureMinutes == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, entity.lastDepartureMinutes.toLong())
      }
    }
  }

  /**
   * Writes bus_departures rows. The id slot is wrapped in nullif(?, 0): an entity with id 0 binds
   * NULL, so the id is left for the table to supply. An entity with id 42 keeps 42 and, on
   * conflict, replaces that row.
   */
  private val __insertAdapterOfBusDepartureEntity: EntityInsertAdapter<BusDepartureEntity> =
      object : EntityInsertAdapter<BusDepartureEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `bus_departures` (`id`,`routeId`,`stopId`,`originalSequence`,`time24h`,`timeMinutes`,`isPlaceholderNoService`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: BusDepartureEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.routeId.toLong())
      statement.bindText(3, entity.stopId)
      statement.bindLong(4, entity.originalSequence.toLong())
      statement.bindText(5, entity.time24h)
      statement.bindLong(6, entity.timeMinutes.toLong())
      // The Boolean is stored as 1 or 0. The readers treat any non-zero value as true, so the two
      // sides agree.
      val _tmp: Int = if (entity.isPlaceholderNoService) 1 else 0
      statement.bindLong(7, _tmp.toLong())
    }
  }

  /**
   * Writes departure_notes rows, using the same nullif(?, 0) id handling as departures: id 0
   * becomes NULL, and any other id is written as given.
   */
  private val __insertAdapterOfDepartureNoteEntity: EntityInsertAdapter<DepartureNoteEntity> =
      object : EntityInsertAdapter<DepartureNoteEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `departure_notes` (`id`,`routeId`,`stopId`,`time24h`,`noteMarathi`,`noteEnglish`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DepartureNoteEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.routeId.toLong())
      statement.bindText(3, entity.stopId)
      // time24h is optional, so a null time is stored as NULL. observeNotesForRoute reads it back
      // as null only because it checks isNull first.
      if (entity.time24h == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.time24h)
      }
      statement.bindText(5, entity.noteMarathi)
      statement.bindText(6, entity.noteEnglish)
    }
  }

  /**
   * Writes favorite_stops rows from a stop key and a save time. The save time later drives the
   * newest-first order in observeFavoriteStops.
   */
  private val __insertAdapterOfFavoriteStopEntity: EntityInsertAdapter<FavoriteStopEntity> =
      object : EntityInsertAdapter<FavoriteStopEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `favorite_stops` (`stopId`,`savedAtMillis`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteStopEntity) {
      statement.bindText(1, entity.stopId)
      statement.bindLong(2, entity.savedAtMillis)
    }
  }

  /**
   * Writes favorite_routes rows. The route key is bound as an integer, matching the bindLong
   * lookups in isFavoriteRoute and removeFavoriteRoute.
   */
  private val __insertAdapterOfFavoriteRouteEntity: EntityInsertAdapter<FavoriteRouteEntity> =
      object : EntityInsertAdapter<FavoriteRouteEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `favorite_routes` (`routeId`,`savedAtMillis`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: FavoriteRouteEntity) {
      statement.bindLong(1, entity.routeId.toLong())
      statement.bindLong(2, entity.savedAtMillis)
    }
  }

  /**
   * Writes recent_searches rows with nullif(?, 0) on the id. An entity built with id 0 therefore
   * does not overwrite an earlier search that also carried id 0 before insertion.
   */
  private val __insertAdapterOfRecentSearchEntity: EntityInsertAdapter<RecentSearchEntity> =
      object : EntityInsertAdapter<RecentSearchEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recent_searches` (`id`,`fromStopId`,`fromLabel`,`toQuery`,`searchedAtMillis`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: RecentSearchEntity) {
      statement.bindLong(1, entity.id)
      // fromStopId may be absent, as when the origin has only a label; it is then stored as NULL.
      if (entity.fromStopId == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, entity.fromStopId)
      }
      statement.bindText(3, entity.fromLabel)
      statement.bindText(4, entity.toQuery)
      statement.bindLong(5, entity.searchedAtMillis)
    }
  }

  /**
   * The flags passed to performSuspending are read-only false and transaction true. The single
   * insert therefore runs on a writer connection inside its own transaction, and the suspend call
   * returns after that transaction finishes.
   */
  public override suspend fun insertMetadata(entity: DatasetMetadataEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDatasetMetadataEntity.insert(_connection, entity)
  }

  /**
   * The list overload executes the prepared statement once per element inside one transaction. If
   * any element fails, the rows written earlier in the same call roll back with it. An empty list
   * writes nothing.
   */
  public override suspend fun insertStops(stops: List<BusStopEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBusStopEntity.insert(_connection, stops)
  }

  /**
   * Same pattern as insertStops, applied to routes. Nullable minute fields are handled by the
   * adapter's NULL branches.
   */
  public override suspend fun insertRoutes(routes: List<TimetableRouteEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTimetableRouteEntity.insert(_connection, routes)
  }

  /**
   * Departures with id 0 receive database-supplied ids through nullif, while non-zero ids are
   * written as given and may replace existing rows.
   */
  public override suspend fun insertDepartures(departures: List<BusDepartureEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBusDepartureEntity.insert(_connection, departures)
  }

  /**
   * Notes are written in list order within one transaction. A failing note undoes the whole batch
   * from this call.
   */
  public override suspend fun insertNotes(notes: List<DepartureNoteEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDepartureNoteEntity.insert(_connection, notes)
  }

  /**
   * If the new row conflicts with a saved one on the table's key, OR REPLACE swaps it in. A newer
   * savedAtMillis then moves it to the front of observeFavoriteStops.
   */
  public override suspend fun addFavoriteStop(entity: FavoriteStopEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteStopEntity.insert(_connection, entity)
  }

  /**
   * Behaves like addFavoriteStop for routes. Any write here re-triggers observeFavoriteRoutes
   * collectors.
   */
  public override suspend fun addFavoriteRoute(entity: FavoriteRouteEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteRouteEntity.insert(_connection, entity)
  }

  /**
   * Nothing here trims the table. observeRecentSearches only shows the newest six, and older rows
   * stay until deleteMatchingRecentSearch or clearRecentSearches removes them.
   */
  public override suspend fun insertRecentSearch(entity: RecentSearchEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecentSearchEntity.insert(_connection, entity)
  }

  /**
   * Runs the default seedAll body from TransitDao inside one transaction through
   * performInTransactionSuspending. If that body throws, every write it made during this call
   * rolls back together instead of leaving a partly loaded dataset.
   */
  public override suspend fun seedAll(
    metadata: DatasetMetadataEntity,
    stops: List<BusStopEntity>,
    routes: List<TimetableRouteEntity>,
    departures: List<BusDepartureEntity>,
    notes: List<DepartureNoteEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // The super@TransitDao_Impl qualifier targets the interface's default implementation. Calling
    // seedAll unqualified would dispatch back to this override and recurse without end.
    super@TransitDao_Impl.seedAll(metadata, stops, routes, departures, notes)
  }

  /**
   * Runs once on a read-only connection without a transaction, so it is not observed. COUNT(*)
   * always yields exactly one row, so an empty table returns 0 through the first branch; the else
   * branch only covers a step that finds no row.
   */
  public override suspend fun getStopCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM bus_stops"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column, and toInt narrows the 64-bit count to the declared
          // Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when stepping or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * createFlow runs the query when collection starts and again whenever bus_stops is written,
   * emitting a fresh list each time; writes to other tables do not trigger it. Ordering example: a
   * stop with routeCount 5 comes before one with 3, and two stops with equal counts sort by
   * English name, so Alpha precedes Beta.
   */
  public override fun observeAllStops(): Flow<List<BusStopEntity>> {
    val _sql: String =
        "SELECT * FROM bus_stops ORDER BY routeCount DESC, stopNameEnglish ASC"
    return createFlow(__db, false, arrayOf("bus_stops")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are resolved once by name before stepping, so the column order of SELECT
        // * does not matter. A missing column throws here instead of yielding misread values.
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfStopNameEnglish: Int = getColumnIndexOrThrow(_stmt, "stopNameEnglish")
        val _columnIndexOfStopNameMarathi: Int = getColumnIndexOrThrow(_stmt, "stopNameMarathi")
        val _columnIndexOfSourceFile: Int = getColumnIndexOrThrow(_stmt, "sourceFile")
        val _columnIndexOfSourceRecordIndex: Int = getColumnIndexOrThrow(_stmt,
            "sourceRecordIndex")
        val _columnIndexOfRouteCount: Int = getColumnIndexOrThrow(_stmt, "routeCount")
        val _columnIndexOfTotalDepartures: Int = getColumnIndexOrThrow(_stmt, "totalDepartures")
        val _columnIndexOfCorridor: Int = getColumnIndexOrThrow(_stmt, "corridor")
        // An empty table produces an empty list, never null.
        val _result: MutableList<BusStopEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BusStopEntity
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpStopNameEnglish: String
          _tmpStopNameEnglish = _stmt.getText(_columnIndexOfStopNameEnglish)
          val _tmpStopNameMarathi: String
          _tmpStopNameMarathi = _stmt.getText(_columnIndexOfStopNameMarathi)
          val _tmpSourceFile: String
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile)
          val _tmpSourceRecordIndex: Int
          _tmpSourceRecordIndex = _stmt.getLong(_columnIndexOfSourceRecordIndex).toInt()
          val _tmpRouteCount: Int
          _tmpRouteCount = _stmt.getLong(_columnIndexOfRouteCount).toInt()
          val _tmpTotalDepartures: Int
          _tmpTotalDepartures = _stmt.getLong(_columnIndexOfTotalDepartures).toInt()
          val _tmpCorridor: String
          _tmpCorridor = _stmt.getText(_columnIndexOfCorridor)
          _item =
              BusStopEntity(_tmpStopId,_tmpStopNameEnglish,_tmpStopNameMarathi,_tmpSourceFile,_tmpSourceRecordIndex,_tmpRouteCount,_tmpTotalDepartures,_tmpCorridor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null when no stop matches and re-emits on any bus_stops write. Inserting or deleting the
   * stop switches the value between null and an entity. Only the first matching row is read.
   */
  public override fun observeStop(stopId: String): Flow<BusStopEntity?> {
    val _sql: String = "SELECT * FROM bus_stops WHERE stopId = ?"
    return createFlow(__db, false, arrayOf("bus_stops")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters start at index 1, and the key is bound before the first step so the
        // WHERE clause sees it.
        _stmt.bindText(_argIndex, stopId)
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfStopNameEnglish: Int = getColumnIndexOrThrow(_stmt, "stopNameEnglish")
        val _columnIndexOfStopNameMarathi: Int = getColumnIndexOrThrow(_stmt, "stopNameMarathi")
        val _columnIndexOfSourceFile: Int = getColumnIndexOrThrow(_stmt, "sourceFile")
        val _columnIndexOfSourceRecordIndex: Int = getColumnIndexOrThrow(_stmt,
            "sourceRecordIndex")
        val _columnIndexOfRouteCount: Int = getColumnIndexOrThrow(_stmt, "routeCount")
        val _columnIndexOfTotalDepartures: Int = getColumnIndexOrThrow(_stmt, "totalDepartures")
        val _columnIndexOfCorridor: Int = getColumnIndexOrThrow(_stmt, "corridor")
        val _result: BusStopEntity?
        if (_stmt.step()) {
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpStopNameEnglish: String
          _tmpStopNameEnglish = _stmt.getText(_columnIndexOfStopNameEnglish)
          val _tmpStopNameMarathi: String
          _tmpStopNameMarathi = _stmt.getText(_columnIndexOfStopNameMarathi)
          val _tmpSourceFile: String
          _tmpSourceFile = _stmt.getText(_columnIndexOfSourceFile)
          val _tmpSourceRecordIndex: Int
          _tmpSourceRecordIndex = _stmt.getLong(_columnIndexOfSourceRecordIndex).toInt()
          val _tmpRouteCount: Int
          _tmpRouteCount = _stmt.getLong(_columnIndexOfRouteCount).toInt()
          val _tmpTotalDepartures: Int
          _tmpTotalDepartures = _stmt.getLong(_columnIndexOfTotalDepartures).toInt()
          val _tmpCorridor: String
          _tmpCorridor = _stmt.getText(_columnIndexOfCorridor)
          _result =
              BusStopEntity(_tmpStopId,_tmpStopNameEnglish,_tmpStopNameMarathi,_tmpSourceFile,_tmpSourceRecordIndex,_tmpRouteCount,_tmpTotalDepartures,_tmpCorridor)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Groups routes by stopId in ascending text order, then lists the busiest first within each
   * stop. Because stopId is text, a stop keyed 10 sorts before one keyed 9.
   */
  public override fun observeAllRoutes(): Flow<List<TimetableRouteEntity>> {
    val _sql: String =
        "SELECT * FROM timetable_routes ORDER BY stopId ASC, departureCount DESC"
    return createFlow(__db, false, arrayOf("timetable_routes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfDestinationEnglish: Int = getColumnIndexOrThrow(_stmt,
            "destinationEnglish")
        val _columnIndexOfDestinationMarathi: Int = getColumnIndexOrThrow(_stmt,
            "destinationMarathi")
        val _columnIndexOfDepartureCount: Int = getColumnIndexOrThrow(_stmt, "departureCount")
        val _columnIndexOfNoteCount: Int = getColumnIndexOrThrow(_stmt, "noteCount")
        val _columnIndexOfFirstDepartureMinutes: Int = getColumnIndexOrThrow(_stmt,
            "firstDepartureMinutes")
        val _columnIndexOfLastDepartureMinutes: Int = getColumnIndexOrThrow(_stmt,
            "lastDepartureMinutes")
        val _result: MutableList<TimetableRouteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimetableRouteEntity
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpDestinationEnglish: String
          _tmpDestinationEnglish = _stmt.getText(_columnIndexOfDestinationEnglish)
          val _tmpDestinationMarathi: String
          _tmpDestinationMarathi = _stmt.getText(_columnIndexOfDestinationMarathi)
          val _tmpDepartureCount: Int
          _tmpDepartureCount = _stmt.getLong(_columnIndexOfDepartureCount).toInt()
          val _tmpNoteCount: Int
          _tmpNoteCount = _stmt.getLong(_columnIndexOfNoteCount).toInt()
          // isNull is checked first because getLong on a NULL column returns 0. This keeps an
          // absent value distinct from a stored 0.
          val _tmpFirstDepartureMinutes: Int?
          if (_stmt.isNull(_columnIndexOfFirstDepartureMinutes)) {
            _tmpFirstDepartureMinutes = null
          } else {
            _tmpFirstDepartureMinutes = _stmt.getLong(_columnIndexOfFirstDepartureMinutes).toInt()
          }
          val _tmpLastDepartureMinutes: Int?
          if (_stmt.isNull(_columnIndexOfLastDepartureMinutes)) {
            _tmpLastDepartureMinutes = null
          } else {
            _tmpLastDepartureMinutes = _stmt.getLong(_columnIndexOfLastDepartureMinutes).toInt()
          }
          _item =
              TimetableRouteEntity(_tmpRouteId,_tmpStopId,_tmpDestinationEnglish,_tmpDestinationMarathi,_tmpDepartureCount,_tmpNoteCount,_tmpFirstDepartureMinutes,_tmpLastDepartureMinutes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only routes for the given stop are returned, busiest first; a route with 40 departures
   * precedes one with 12, and ties sort by English destination. Any timetable_routes write re-runs
   * the query, even one that touches another stop.
   */
  public override fun observeRoutesForStop(stopId: String): Flow<List<TimetableRouteEntity>> {
    val _sql: String =
        "SELECT * FROM timetable_routes WHERE stopId = ? ORDER BY departureCount DESC, destinationEnglish ASC"
    return createFlow(__db, false, arrayOf("timetable_routes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stopId)
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfDestinationEnglish: Int = getColumnIndexOrThrow(_stmt,
            "destinationEnglish")
        val _columnIndexOfDestinationMarathi: Int = getColumnIndexOrThrow(_stmt,
            "destinationMarathi")
        val _columnIndexOfDepartureCount: Int = getColumnIndexOrThrow(_stmt, "departureCount")
        val _columnIndexOfNoteCount: Int = getColumnIndexOrThrow(_stmt, "noteCount")
        val _columnIndexOfFirstDepartureMinutes: Int = getColumnIndexOrThrow(_stmt,
            "firstDepartureMinutes")
        val _columnIndexOfLastDepartureMinutes: Int = getColumnIndexOrThrow(_stmt,
            "lastDepartureMinutes")
        val _result: MutableList<TimetableRouteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TimetableRouteEntity
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpDestinationEnglish: String
          _tmpDestinationEnglish = _stmt.getText(_columnIndexOfDestinationEnglish)
          val _tmpDestinationMarathi: String
          _tmpDestinationMarathi = _stmt.getText(_columnIndexOfDestinationMarathi)
          val _tmpDepartureCount: Int
          _tmpDepartureCount = _stmt.getLong(_columnIndexOfDepartureCount).toInt()
          val _tmpNoteCount: Int
          _tmpNoteCount = _stmt.getLong(_columnIndexOfNoteCount).toInt()
          val _tmpFirstDepartureMinutes: Int?
          if (_stmt.isNull(_columnIndexOfFirstDepartureMinutes)) {
            _tmpFirstDepartureMinutes = null
          } else {
            _tmpFirstDepartureMinutes = _stmt.getLong(_columnIndexOfFirstDepartureMinutes).toInt()
          }
          val _tmpLastDepartureMinutes: Int?
          if (_stmt.isNull(_columnIndexOfLastDepartureMinutes)) {
            _tmpLastDepartureMinutes = null
          } else {
            _tmpLastDepartureMinutes = _stmt.getLong(_columnIndexOfLastDepartureMinutes).toInt()
          }
          _item =
              TimetableRouteEntity(_tmpRouteId,_tmpStopId,_tmpDestinationEnglish,_tmpDestinationMarathi,_tmpDepartureCount,_tmpNoteCount,_tmpFirstDepartureMinutes,_tmpLastDepartureMinutes)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The route key is bound as a Long. The Flow emits null when no route has that id and reads only
   * the first row when one does.
   */
  public override fun observeRoute(routeId: Int): Flow<TimetableRouteEntity?> {
    val _sql: String = "SELECT * FROM timetable_routes WHERE routeId = ?"
    return createFlow(__db, false, arrayOf("timetable_routes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, routeId.toLong())
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfDestinationEnglish: Int = getColumnIndexOrThrow(_stmt,
            "destinationEnglish")
        val _columnIndexOfDestinationMarathi: Int = getColumnIndexOrThrow(_stmt,
            "destinationMarathi")
        val _columnIndexOfDepartureCount: Int = getColumnIndexOrThrow(_stmt, "departureCount")
        val _columnIndexOfNoteCount: Int = getColumnIndexOrThrow(_stmt, "noteCount")
        val _columnIndexOfFirstDepartureMinutes: Int = getColumnIndexOrThrow(_stmt,
            "firstDepartureMinutes")
        val _columnIndexOfLastDepartureMinutes: Int = getColumnIndexOrThrow(_stmt,
            "lastDepartureMinutes")
        val _result: TimetableRouteEntity?
        if (_stmt.step()) {
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpDestinationEnglish: String
          _tmpDestinationEnglish = _stmt.getText(_columnIndexOfDestinationEnglish)
          val _tmpDestinationMarathi: String
          _tmpDestinationMarathi = _stmt.getText(_columnIndexOfDestinationMarathi)
          val _tmpDepartureCount: Int
          _tmpDepartureCount = _stmt.getLong(_columnIndexOfDepartureCount).toInt()
          val _tmpNoteCount: Int
          _tmpNoteCount = _stmt.getLong(_columnIndexOfNoteCount).toInt()
          val _tmpFirstDepartureMinutes: Int?
          if (_stmt.isNull(_columnIndexOfFirstDepartureMinutes)) {
            _tmpFirstDepartureMinutes = null
          } else {
            _tmpFirstDepartureMinutes = _stmt.getLong(_columnIndexOfFirstDepartureMinutes).toInt()
          }
          val _tmpLastDepartureMinutes: Int?
          if (_stmt.isNull(_columnIndexOfLastDepartureMinutes)) {
            _tmpLastDepartureMinutes = null
          } else {
            _tmpLastDepartureMinutes = _stmt.getLong(_columnIndexOfLastDepartureMinutes).toInt()
          }
          _result =
              TimetableRouteEntity(_tmpRouteId,_tmpStopId,_tmpDestinationEnglish,_tmpDestinationMarathi,_tmpDepartureCount,_tmpNoteCount,_tmpFirstDepartureMinutes,_tmpLastDepartureMinutes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * There is no ORDER BY, so rows come in whatever order SQLite returns them. The whole table is
   * re-read on every bus_departures write. For sequence order per route, observeDeparturesForRoute
   * sorts by originalSequence.
   */
  public override fun observeAllDepartures(): Flow<List<BusDepartureEntity>> {
    val _sql: String = "SELECT * FROM bus_departures"
    return createFlow(__db, false, arrayOf("bus_departures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfOriginalSequence: Int = getColumnIndexOrThrow(_stmt, "originalSequence")
        val _columnIndexOfTime24h: Int = getColumnIndexOrThrow(_stmt, "time24h")
        val _columnIndexOfTimeMinutes: Int = getColumnIndexOrThrow(_stmt, "timeMinutes")
        val _columnIndexOfIsPlaceholderNoService: Int = getColumnIndexOrThrow(_stmt,
            "isPlaceholderNoService")
        val _result: MutableList<BusDepartureEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BusDepartureEntity
          val _tmpId: Long
          // The id is read as a full Long with no narrowing, matching the Long the adapter binds.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpOriginalSequence: Int
          _tmpOriginalSequence = _stmt.getLong(_columnIndexOfOriginalSequence).toInt()
          val _tmpTime24h: String
          _tmpTime24h = _stmt.getText(_columnIndexOfTime24h)
          val _tmpTimeMinutes: Int
          _tmpTimeMinutes = _stmt.getLong(_columnIndexOfTimeMinutes).toInt()
          val _tmpIsPlaceholderNoService: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPlaceholderNoService).toInt()
          // Any non-zero stored value reads as true, so a value other than 1 still maps to true.
          _tmpIsPlaceholderNoService = _tmp != 0
          _item =
              BusDepartureEntity(_tmpId,_tmpRouteId,_tmpStopId,_tmpOriginalSequence,_tmpTime24h,_tmpTimeMinutes,_tmpIsPlaceholderNoService)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Ordered by originalSequence ascending, so sequence 1, 2, 3 comes back in that order regardless
   * of the time values. Only bus_departures writes re-trigger this Flow.
   */
  public override fun observeDeparturesForRoute(routeId: Int): Flow<List<BusDepartureEntity>> {
    val _sql: String =
        "SELECT * FROM bus_departures WHERE routeId = ? ORDER BY originalSequence ASC"
    return createFlow(__db, false, arrayOf("bus_departures")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, routeId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfOriginalSequence: Int = getColumnIndexOrThrow(_stmt, "originalSequence")
        val _columnIndexOfTime24h: Int = getColumnIndexOrThrow(_stmt, "time24h")
        val _columnIndexOfTimeMinutes: Int = getColumnIndexOrThrow(_stmt, "timeMinutes")
        val _columnIndexOfIsPlaceholderNoService: Int = getColumnIndexOrThrow(_stmt,
            "isPlaceholderNoService")
        val _result: MutableList<BusDepartureEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BusDepartureEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpOriginalSequence: Int
          _tmpOriginalSequence = _stmt.getLong(_columnIndexOfOriginalSequence).toInt()
          val _tmpTime24h: String
          _tmpTime24h = _stmt.getText(_columnIndexOfTime24h)
          val _tmpTimeMinutes: Int
          _tmpTimeMinutes = _stmt.getLong(_columnIndexOfTimeMinutes).toInt()
          val _tmpIsPlaceholderNoService: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsPlaceholderNoService).toInt()
          _tmpIsPlaceholderNoService = _tmp != 0
          _item =
              BusDepartureEntity(_tmpId,_tmpRouteId,_tmpStopId,_tmpOriginalSequence,_tmpTime24h,_tmpTimeMinutes,_tmpIsPlaceholderNoService)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Notes for one route are returned in ascending id order. Only departure_notes writes re-trigger
   * the query.
   */
  public override fun observeNotesForRoute(routeId: Int): Flow<List<DepartureNoteEntity>> {
    val _sql: String = "SELECT * FROM departure_notes WHERE routeId = ? ORDER BY id ASC"
    return createFlow(__db, false, arrayOf("departure_notes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, routeId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfTime24h: Int = getColumnIndexOrThrow(_stmt, "time24h")
        val _columnIndexOfNoteMarathi: Int = getColumnIndexOrThrow(_stmt, "noteMarathi")
        val _columnIndexOfNoteEnglish: Int = getColumnIndexOrThrow(_stmt, "noteEnglish")
        val _result: MutableList<DepartureNoteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DepartureNoteEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpTime24h: String?
          if (_stmt.isNull(_columnIndexOfTime24h)) {
            _tmpTime24h = null
          } else {
            _tmpTime24h = _stmt.getText(_columnIndexOfTime24h)
          }
          val _tmpNoteMarathi: String
          _tmpNoteMarathi = _stmt.getText(_columnIndexOfNoteMarathi)
          val _tmpNoteEnglish: String
          _tmpNoteEnglish = _stmt.getText(_columnIndexOfNoteEnglish)
          _item =
              DepartureNoteEntity(_tmpId,_tmpRouteId,_tmpStopId,_tmpTime24h,_tmpNoteMarathi,_tmpNoteEnglish)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the row with id 1. Metadata stored under any other id is never emitted, and the
   * Flow emits null until a row with id 1 exists.
   */
  public override fun observeMetadata(): Flow<DatasetMetadataEntity?> {
    val _sql: String = "SELECT * FROM dataset_metadata WHERE id = 1"
    return createFlow(__db, false, arrayOf("dataset_metadata")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDatasetName: Int = getColumnIndexOrThrow(_stmt, "datasetName")
        val _columnIndexOfCreatedUtc: Int = getColumnIndexOrThrow(_stmt, "createdUtc")
        val _columnIndexOfSourceFileCount: Int = getColumnIndexOrThrow(_stmt, "sourceFileCount")
        val _columnIndexOfStopRecordCount: Int = getColumnIndexOrThrow(_stmt, "stopRecordCount")
        val _columnIndexOfUniqueEnglishStopLabels: Int = getColumnIndexOrThrow(_stmt,
            "uniqueEnglishStopLabels")
        val _columnIndexOfRouteRecordCount: Int = getColumnIndexOrThrow(_stmt, "routeRecordCount")
        val _columnIndexOfDepartureEntryCount: Int = getColumnIndexOrThrow(_stmt,
            "departureEntryCount")
        val _columnIndexOfNoteEntryCount: Int = getColumnIndexOrThrow(_stmt, "noteEntryCount")
        val _columnIndexOfImportantNote: Int = getColumnIndexOrThrow(_stmt, "importantNote")
        val _result: DatasetMetadataEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpDatasetName: String
          _tmpDatasetName = _stmt.getText(_columnIndexOfDatasetName)
          val _tmpCreatedUtc: String
          _tmpCreatedUtc = _stmt.getText(_columnIndexOfCreatedUtc)
          val _tmpSourceFileCount: Int
          _tmpSourceFileCount = _stmt.getLong(_columnIndexOfSourceFileCount).toInt()
          val _tmpStopRecordCount: Int
          _tmpStopRecordCount = _stmt.getLong(_columnIndexOfStopRecordCount).toInt()
          val _tmpUniqueEnglishStopLabels: Int
          _tmpUniqueEnglishStopLabels = _stmt.getLong(_columnIndexOfUniqueEnglishStopLabels).toInt()
          val _tmpRouteRecordCount: Int
          _tmpRouteRecordCount = _stmt.getLong(_columnIndexOfRouteRecordCount).toInt()
          val _tmpDepartureEntryCount: Int
          _tmpDepartureEntryCount = _stmt.getLong(_columnIndexOfDepartureEntryCount).toInt()
          val _tmpNoteEntryCount: Int
          _tmpNoteEntryCount = _stmt.getLong(_columnIndexOfNoteEntryCount).toInt()
          val _tmpImportantNote: String
          _tmpImportantNote = _stmt.getText(_columnIndexOfImportantNote)
          _result =
              DatasetMetadataEntity(_tmpId,_tmpDatasetName,_tmpCreatedUtc,_tmpSourceFileCount,_tmpStopRecordCount,_tmpUniqueEnglishStopLabels,_tmpRouteRecordCount,_tmpDepartureEntryCount,_tmpNoteEntryCount,_tmpImportantNote)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Newest first: a stop saved at 2000 ms is listed before one saved at 1000 ms. Rows with equal
   * timestamps have no defined relative order.
   */
  public override fun observeFavoriteStops(): Flow<List<FavoriteStopEntity>> {
    val _sql: String = "SELECT * FROM favorite_stops ORDER BY savedAtMillis DESC"
    return createFlow(__db, false, arrayOf("favorite_stops")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfStopId: Int = getColumnIndexOrThrow(_stmt, "stopId")
        val _columnIndexOfSavedAtMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtMillis")
        val _result: MutableList<FavoriteStopEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteStopEntity
          val _tmpStopId: String
          _tmpStopId = _stmt.getText(_columnIndexOfStopId)
          val _tmpSavedAtMillis: Long
          _tmpSavedAtMillis = _stmt.getLong(_columnIndexOfSavedAtMillis)
          _item = FavoriteStopEntity(_tmpStopId,_tmpSavedAtMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same newest-first ordering as favorite stops, re-run on every favorite_routes write.
   */
  public override fun observeFavoriteRoutes(): Flow<List<FavoriteRouteEntity>> {
    val _sql: String = "SELECT * FROM favorite_routes ORDER BY savedAtMillis DESC"
    return createFlow(__db, false, arrayOf("favorite_routes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRouteId: Int = getColumnIndexOrThrow(_stmt, "routeId")
        val _columnIndexOfSavedAtMillis: Int = getColumnIndexOrThrow(_stmt, "savedAtMillis")
        val _result: MutableList<FavoriteRouteEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteRouteEntity
          val _tmpRouteId: Int
          _tmpRouteId = _stmt.getLong(_columnIndexOfRouteId).toInt()
          val _tmpSavedAtMillis: Long
          _tmpSavedAtMillis = _stmt.getLong(_columnIndexOfSavedAtMillis)
          _item = FavoriteRouteEntity(_tmpRouteId,_tmpSavedAtMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * LIMIT 6 keeps only the six most recent searches. With eight stored rows, the two oldest are
   * omitted from each emission but remain in the table.
   */
  public override fun observeRecentSearches(): Flow<List<RecentSearchEntity>> {
    val _sql: String =
        "SELECT * FROM recent_searches ORDER BY searchedAtMillis DESC LIMIT 6"
    return createFlow(__db, false, arrayOf("recent_searches")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFromStopId: Int = getColumnIndexOrThrow(_stmt, "fromStopId")
        val _columnIndexOfFromLabel: Int = getColumnIndexOrThrow(_stmt, "fromLabel")
        val _columnIndexOfToQuery: Int = getColumnIndexOrThrow(_stmt, "toQuery")
        val _columnIndexOfSearchedAtMillis: Int = getColumnIndexOrThrow(_stmt, "searchedAtMillis")
        val _result: MutableList<RecentSearchEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RecentSearchEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpFromStopId: String?
          if (_stmt.isNull(_columnIndexOfFromStopId)) {
            _tmpFromStopId = null
          } else {
            _tmpFromStopId = _stmt.getText(_columnIndexOfFromStopId)
          }
          val _tmpFromLabel: String
          _tmpFromLabel = _stmt.getText(_columnIndexOfFromLabel)
          val _tmpToQuery: String
          _tmpToQuery = _stmt.getText(_columnIndexOfToQuery)
          val _tmpSearchedAtMillis: Long
          _tmpSearchedAtMillis = _stmt.getLong(_columnIndexOfSearchedAtMillis)
          _item =
              RecentSearchEntity(_tmpId,_tmpFromStopId,_tmpFromLabel,_tmpToQuery,_tmpSearchedAtMillis)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * EXISTS always returns one row holding 0 or 1, which is converted to a Boolean. This is a
   * one-shot read, so the answer can be out of date after a later add or remove.
   */
  public override suspend fun isFavoriteStop(stopId: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM favorite_stops WHERE stopId = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, stopId)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same one-shot EXISTS check as isFavoriteStop, keyed by the integer route id.
   */
  public override suspend fun isFavoriteRoute(routeId: Int): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM favorite_routes WHERE routeId = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, routeId.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * step runs the DELETE once, and use closes the statement even if it throws. Deleting a stop
   * that was never saved changes no rows and raises no error. The write re-triggers
   * observeFavoriteStops.
   */
  public override suspend fun removeFavoriteStop(stopId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_stops WHERE stopId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, stopId)
      _stmt.step()
    }
  }

  /**
   * Removes the favorite route rows with this id; a missing id is a no-op.
   */
  public override suspend fun removeFavoriteRoute(routeId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorite_routes WHERE routeId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, routeId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes every row whose label and query both match, so duplicate pairs all go at once. With
   * two rows (A, B) and one row (A, C), calling it with A and B deletes two rows and leaves one.
   */
  public override suspend fun deleteMatchingRecentSearch(fromLabel: String, toQuery: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM recent_searches WHERE fromLabel = ? AND toQuery = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, fromLabel)
      // The two placeholders are filled left to right, fromLabel first and then toQuery. Swapping
      // the binds would search for the reversed pair.
      _argIndex = 2
      _stmt.bindText(_argIndex, toQuery)
      _stmt.step()
    }
  }

  /**
   * Has no WHERE clause, so every recent search is deleted, including rows beyond the six that
   * observeRecentSearches shows.
   */
  public override suspend fun clearRecentSearches(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM recent_searches"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * getRequiredConverters returns an empty list because every column here is bound and read
   * directly as integer, text or NULL, and no type converter class is involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
