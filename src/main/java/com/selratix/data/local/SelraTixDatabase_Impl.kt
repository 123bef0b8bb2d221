package com.selratix.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SelraTixDatabase_Impl : SelraTixDatabase() {
  private val _transitDao: Lazy<TransitDao> = lazy {
    TransitDao_Impl(this)}

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "33f6a16f33f9958940c7d9ea846d0bd8", "8b3298a73ca8219c725a6dafe493cc9b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bus_stops` (`stopId` TEXT NOT NULL, `stopNameEnglish` TEXT NOT NULL, `stopNameMarathi` TEXT NOT NULL, `sourceFile` TEXT NOT NULL, `sourceRecordIndex` INTEGER NOT NULL, `routeCount` INTEGER NOT NULL, `totalDepartures` INTEGER NOT NULL, `corridor` TEXT NOT NULL, PRIMARY KEY(`stopId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `timetable_routes` (`routeId` INTEGER NOT NULL, `stopId` TEXT NOT NULL, `destinationEnglish` TEXT NOT NULL, `destinationMarathi` TEXT NOT NULL, `departureCount` INTEGER NOT NULL, `noteCount` INTEGER NOT NULL, `firstDepartureMinutes` INTEGER, `lastDepartureMinutes` INTEGER, PRIMARY KEY(`routeId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_timetable_routes_stopId` ON `timetable_routes` (`stopId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_timetable_routes_destinationEnglish` ON `timetable_routes` (`destinationEnglish`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bus_departures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `stopId` TEXT NOT NULL, `originalSequence` INTEGER NOT NULL, `time24h` TEXT NOT NULL, `timeMinutes` INTEGER NOT NULL, `isPlaceholderNoService` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bus_departures_routeId` ON `bus_departures` (`routeId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bus_departures_stopId` ON `bus_departures` (`stopId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_bus_departures_timeMinutes` ON `bus_departures` (`timeMinutes`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `departure_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` INTEGER NOT NULL, `stopId` TEXT NOT NULL, `time24h` TEXT, `noteMarathi` TEXT NOT NULL, `noteEnglish` TEXT NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_departure_notes_routeId` ON `departure_notes` (`routeId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dataset_metadata` (`id` INTEGER NOT NULL, `datasetName` TEXT NOT NULL, `createdUtc` TEXT NOT NULL, `sourceFileCount` INTEGER NOT NULL, `stopRecordCount` INTEGER NOT NULL, `uniqueEnglishStopLabels` INTEGER NOT NULL, `routeRecordCount` INTEGER NOT NULL, `departureEntryCount` INTEGER NOT NULL, `noteEntryCount` INTEGER NOT NULL, `importantNote` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_stops` (`stopId` TEXT NOT NULL, `savedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`stopId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_routes` (`routeId` INTEGER NOT NULL, `savedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`routeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromStopId` TEXT, `fromLabel` TEXT NOT NULL, `toQuery` TEXT NOT NULL, `searchedAtMillis` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33f6a16f33f9958940c7d9ea846d0bd8')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `bus_stops`")
        connection.execSQL("DROP TABLE IF EXISTS `timetable_routes`")
        connection.execSQL("DROP TABLE IF EXISTS `bus_departures`")
        connection.execSQL("DROP TABLE IF EXISTS `departure_notes`")
        connection.execSQL("DROP TABLE IF EXISTS `dataset_metadata`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_stops`")
        connection.execSQL("DROP TABLE IF EXISTS `favorite_routes`")
        connection.execSQL("DROP TABLE IF EXISTS `recent_searches`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit =
          dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsBusStops: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusStops.put("stopId", TableInfo.Column("stopId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("stopNameEnglish", TableInfo.Column("stopNameEnglish", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("stopNameMarathi", TableInfo.Column("stopNameMarathi", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("sourceFile", TableInfo.Column("sourceFile", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("sourceRecordIndex", TableInfo.Column("sourceRecordIndex", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("routeCount", TableInfo.Column("routeCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("totalDepartures", TableInfo.Column("totalDepartures", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusStops.put("corridor", TableInfo.Column("corridor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusStops: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusStops: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBusStops: TableInfo = TableInfo("bus_stops", _columnsBusStops, _foreignKeysBusStops,
            _indicesBusStops)
        val _existingBusStops: TableInfo = read(connection, "bus_stops")
        if (!_infoBusStops.equals(_existingBusStops)) {
          return RoomOpenDelegate.ValidationResult(false,
              "bus_stops(com.selratix.data.local.BusStopEntity).\n" +
                  " Expected:\n" + _infoBusStops + "\n" +
                  " Found:\n" + _existingBusStops)
        }
        val _columnsTimetableRoutes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTimetableRoutes.put("routeId", TableInfo.Column("routeId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("stopId", TableInfo.Column("stopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("destinationEnglish",
            TableInfo.Column("destinationEnglish", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("destinationMarathi",
            TableInfo.Column("destinationMarathi", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("departureCount", TableInfo.Column("departureCount", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("noteCount", TableInfo.Column("noteCount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("firstDepartureMinutes",
            TableInfo.Column("firstDepartureMinutes", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTimetableRoutes.put("lastDepartureMinutes",
            TableInfo.Column("lastDepartureMinutes", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTimetableRoutes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTimetableRoutes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTimetableRoutes.add(TableInfo.Index("index_timetable_routes_stopId", false,
            listOf("stopId"), listOf("ASC")))
        _indicesTimetableRoutes.add(TableInfo.Index("index_timetable_routes_destinationEnglish",
            false, listOf("destinationEnglish"), listOf("ASC")))
        val _infoTimetableRoutes: TableInfo = TableInfo("timetable_routes", _columnsTimetableRoutes,
            _foreignKeysTimetableRoutes, _indicesTimetableRoutes)
        val _existingTimetableRoutes: TableInfo = read(connection, "timetable_routes")
        if (!_infoTimetableRoutes.equals(_existingTimetableRoutes)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |timetable_routes(com.selratix.data.local.TimetableRouteEntity).
              | Expected:
              |""".trimMargin() + _infoTimetableRoutes + "\n" +
                  " Found:\n" + _existingTimetableRoutes)
        }
        val _columnsBusDepartures: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBusDepartures.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusDepartures.put("routeId", TableInfo.Column("routeId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusDepartures.put("stopId", TableInfo.Column("stopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusDepartures.put("originalSequence", TableInfo.Column("originalSequence", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusDepartures.put("time24h", TableInfo.Column("time24h", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBusDepartures.put("timeMinutes", TableInfo.Column("timeMinutes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBusDepartures.put("isPlaceholderNoService",
            TableInfo.Column("isPlaceholderNoService", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBusDepartures: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBusDepartures: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesBusDepartures.add(TableInfo.Index("index_bus_departures_routeId", false,
            listOf("routeId"), listOf("ASC")))
        _indicesBusDepartures.add(TableInfo.Index("index_bus_departures_stopId", false,
            listOf("stopId"), listOf("ASC")))
        _indicesBusDepartures.add(TableInfo.Index("index_bus_departures_timeMinutes", false,
            listOf("timeMinutes"), listOf("ASC")))
        val _infoBusDepartures: TableInfo = TableInfo("bus_departures", _columnsBusDepartures,
            _foreignKeysBusDepartures, _indicesBusDepartures)
        val _existingBusDepartures: TableInfo = read(connection, "bus_departures")
        if (!_infoBusDepartures.equals(_existingBusDepartures)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |bus_departures(com.selratix.data.local.BusDepartureEntity).
              | Expected:
              |""".trimMargin() + _infoBusDepartures + "\n" +
                  " Found:\n" + _existingBusDepartures)
        }
        val _columnsDepartureNotes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDepartureNotes.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDepartureNotes.put("routeId", TableInfo.Column("routeId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDepartureNotes.put("stopId", TableInfo.Column("stopId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDepartureNotes.put("time24h", TableInfo.Column("time24h", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDepartureNotes.put("noteMarathi", TableInfo.Column("noteMarathi", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepartureNotes.put("noteEnglish", TableInfo.Column("noteEnglish", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDepartureNotes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDepartureNotes: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDepartureNotes.add(TableInfo.Index("index_departure_notes_routeId", false,
            listOf("routeId"), listOf("ASC")))
        val _infoDepartureNotes: TableInfo = TableInfo("departure_notes", _columnsDepartureNotes,
            _foreignKeysDepartureNotes, _indicesDepartureNotes)
        val _existingDepartureNotes: TableInfo = read(connection, "departure_notes")
        if (!_infoDepartureNotes.equals(_existingDepartureNotes)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |departure_notes(com.selratix.data.local.DepartureNoteEntity).
              | Expected:
              |""".trimMargin() + _infoDepartureNotes + "\n" +
                  " Found:\n" + _existingDepartureNotes)
        }
        val _columnsDatasetMetadata: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDatasetMetadata.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("datasetName", TableInfo.Column("datasetName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("createdUtc", TableInfo.Column("createdUtc", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("sourceFileCount", TableInfo.Column("sourceFileCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("stopRecordCount", TableInfo.Column("stopRecordCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("uniqueEnglishStopLabels",
            TableInfo.Column("uniqueEnglishStopLabels", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("routeRecordCount", TableInfo.Column("routeRecordCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("departureEntryCount",
            TableInfo.Column("departureEntryCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("noteEntryCount", TableInfo.Column("noteEntryCount", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDatasetMetadata.put("importantNote", TableInfo.Column("importantNote", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDatasetMetadata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDatasetMetadata: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDatasetMetadata: TableInfo = TableInfo("dataset_metadata",
            _columnsDatasetMetadata, _foreignKeysDatasetMetadata, _indicesDatasetMetadata)
        val _existingDatasetMetadata: TableInfo = read(connection, "dataset_metadata")
        if (!_infoDatasetMetadata.equals(_existingDatasetMetadata)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |dataset_metadata(com.selratix.data.local.DatasetMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoDatasetMetadata + "\n" +
                  " Found:\n" + _existingDatasetMetadata)
        }
        val _columnsFavoriteStops: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteStops.put("stopId", TableInfo.Column("stopId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteStops.put("savedAtMillis", TableInfo.Column("savedAtMillis", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteStops: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteStops: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteStops: TableInfo = TableInfo("favorite_stops", _columnsFavoriteStops,
            _foreignKeysFavoriteStops, _indicesFavoriteStops)
        val _existingFavoriteStops: TableInfo = read(connection, "favorite_stops")
        if (!_infoFavoriteStops.equals(_existingFavoriteStops)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |favorite_stops(com.selratix.data.local.FavoriteStopEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteStops + "\n" +
                  " Found:\n" + _existingFavoriteStops)
        }
        val _columnsFavoriteRoutes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteRoutes.put("routeId", TableInfo.Column("routeId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteRoutes.put("savedAtMillis", TableInfo.Column("savedAtMillis", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteRoutes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteRoutes: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteRoutes: TableInfo = TableInfo("favorite_routes", _columnsFavoriteRoutes,
            _foreignKeysFavoriteRoutes, _indicesFavoriteRoutes)
        val _existingFavoriteRoutes: TableInfo = read(connection, "favorite_routes")
        if (!_infoFavoriteRoutes.equals(_existingFavoriteRoutes)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |favorite_routes(com.selratix.data.local.FavoriteRouteEntity).
              | Expected:
              |""".trimMargin() + _infoFavoriteRoutes + "\n" +
                  " Found:\n" + _existingFavoriteRoutes)
        }
        val _columnsRecentSearches: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRecentSearches.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("fromStopId", TableInfo.Column("fromStopId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("fromLabel", TableInfo.Column("fromLabel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("toQuery", TableInfo.Column("toQuery", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearches.put("searchedAtMillis", TableInfo.Column("searchedAtMillis", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearches: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentSearches: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecentSearches: TableInfo = TableInfo("recent_searches", _columnsRecentSearches,
            _foreignKeysRecentSearches, _indicesRecentSearches)
        val _existingRecentSearches: TableInfo = read(connection, "recent_searches")
        if (!_infoRecentSearches.equals(_existingRecentSearches)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |recent_searches(com.selratix.data.local.RecentSearchEntity).
              | Expected:
              |""".trimMargin() + _infoRecentSearches + "\n" +
                  " Found:\n" + _existingRecentSearches)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "bus_stops", "timetable_routes",
        "bus_departures", "departure_notes", "dataset_metadata", "favorite_stops", "favorite_routes",
        "recent_searches")
  }

  public override fun clearAllTables() {
    super.performClear(false, "bus_stops", "timetable_routes", "bus_departures", "departure_notes",
        "dataset_metadata", "favorite_stops", "favorite_routes", "recent_searches")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TransitDao::class, TransitDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun transitDao(): TransitDao = _transitDao.value
}
