/*
 * Holds the state of a transit-planning screen. Each user input lives in a private
 * MutableStateFlow, and uiState passes those inputs to buildUiState together with the repository's
 * stops, routes, departures, metadata, favorites and recent searches, the display preferences and
 * a minute clock. Actions either write an input or launch a repository write, whose result flows
 * back through the same combine. Trip-planner actions read uiState.value, the last computed state,
 * which can be stale or the initial empty state when nothing collects it.
 */
package com.selratix.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.selratix.data.local.KolhapurCorridor
import com.selratix.data.local.RecentSearchEntity
import com.selratix.data.model.RouteDetailData
import com.selratix.data.model.TimeFormatUtils
import com.selratix.data.repository.AppThemeMode
import com.selratix.data.repository.TransitRepository
import com.selratix.data.repository.UserPreferencesRepository
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Minutes since local midnight, in 0..1439; 14:35 gives 14 * 60 + 35 = 875. It also seeds
 * currentMinutesFlow, so the first value is the real time.
 */
internal fun currentClockMinutes(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
}

class SelraTixViewModel(
    private val repository: TransitRepository,
    private val preferencesRepository: UserPreferencesRepository
) : ViewModel() {

    private val _selectedFromStopId = MutableStateFlow<String?>(null)
    /**
     * Raw text as typed; readers trim it and match it as a case-insensitive substring of English
     * or Marathi destinations.
     */
    private val _toDestinationQuery = MutableStateFlow("")
    private val _stopsSearchQuery = MutableStateFlow("")
    private val _stopFilterMode = MutableStateFlow(StopFilterMode.ALL)
    private val _stopSortMode = MutableStateFlow(StopSortMode.BY_ROUTES)
    private val _selectedMapCorridor = MutableStateFlow<KolhapurCorridor?>(null)
    private val _selectedMapStopId = MutableStateFlow<String?>(null)
    /**
     * False until ensureSeeded returns; buildUiState reports loading while it is false.
     */
    private val _isSeeded = MutableStateFlow(false)

    /**
     * Minute clock shared by uiState and observeRouteDetail. Sharing stops 5 seconds after the
     * last subscriber leaves, so a brief gap keeps the same upstream running.
     */
    val currentMinutesFlow: StateFlow<Int> = flow(CurrentMinutesFlowCollector()).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
        currentClockMinutes()
    )

    /**
     * Seven flows exceed the typed combine overloads, so they are combined in groups of four and
     * three and then merged; any emission rebuilds the snapshot.
     */
    private val coreSnapshot: Flow<CoreDatasetSnapshot> = combine(
        combine(
            repository.allStops,
            repository.allRoutes,
            repository.allDepartures,
            repository.metadata,
            CoreSnapshotQuadCombiner(),
        ),
        combine(
            repository.favoriteStops,
            repository.favoriteRoutes,
            repository.recentSearches,
            CoreSnapshotTripleCombiner(),
        ),
        CoreDatasetSnapshotBuilder(),
    )

    /**
     * The seven input flows are grouped the same way: origin and the two queries, then filter,
     * sort, corridor and map stop.
     */
    private val queryInputs: Flow<UiQueryInputs> = combine(
        combine(_selectedFromStopId, _toDestinationQuery, _stopsSearchQuery, QueryInputsTripleCombiner()),
        combine(
            _stopFilterMode,
            _stopSortMode,
            _selectedMapCorridor,
            _selectedMapStopId,
            QueryInputsStateCombiner(),
        ),
        QueryInputsBuilder(),
    )

    /**
     * Recomputed in full on every input change, including each clock tick, so buildUiState runs at
     * least every 30 seconds while subscribed.
     */
    val uiState: StateFlow<SelraTixUiState> = combine(
        _isSeeded,
        coreSnapshot,
        queryInputs,
        preferencesRepository.preferences,
        currentMinutesFlow,
        ::buildUiState,
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
        SelraTixUiState()
    )

    /**
     * Runs once per instance; only after ensureSeeded returns does _isSeeded flip and end the
     * loading state.
     */
    init {
        viewModelScope.launch {
            repository.ensureSeeded()
            _isSeeded.value = true
        }
    }

    fun observeRouteDetail(routeId: Int): Flow<RouteDetailData?> = repository.observeRouteDetail(
        routeId,
        currentMinutesFlow
    )

    /**
     * The typed destination survives only if some route summary starting at the new stop has a
     * destination containing it. For example, "stand" is kept only if a route from stopId goes to
     * a name containing "stand". A null stopId clears the origin and leaves the destination
     * untouched. uiState.value still holds the old inputs, but routeSummaries span every origin,
     * so the stopId test still works.
     */
    fun selectFromStop(stopId: String?) {
        _selectedFromStopId.value = stopId
        if (stopId != null && _toDestinationQuery.value.isNotBlank()) {
            val destinationQuery = _toDestinationQuery.value.trim()
            // Keep the destination only if a route from the new origin still serves it.
            val originIsStillValid = uiState.value.routeSummaries.any { summary ->
                summary.originStop.stopId == stopId &&
                        (summary.route.destinationEnglish.contains(destinationQuery, ignoreCase = true) ||
                                summary.route.destinationMarathi.contains(destinationQuery, ignoreCase = true))
            }
            if (!originIsStillValid) {
                _toDestinationQuery.value = ""
            }
        }
        recordTripIfReady()
    }

    fun updateToDestinationQuery(query: String) {
        _toDestinationQuery.value = query
    }

    /**
     * Mirrors selectFromStop. The trimmed destination is stored, and the origin is dropped when
     * none of its routes reaches that text. A blank destination never clears the origin.
     */
    fun commitDestinationSelection(destination: String) {
        val cleanedDestination = destination.trim()
        _toDestinationQuery.value = cleanedDestination
        val currentOriginId = _selectedFromStopId.value
        if (currentOriginId != null && cleanedDestination.isNotEmpty()) {
            // Drop the origin when none of its routes reaches the chosen destination.
            val stillMatches = uiState.value.routeSummaries.any { summary ->
                summary.originStop.stopId == currentOriginId &&
                        (summary.route.destinationEnglish.contains(cleanedDestination, ignoreCase = true) ||
                                summary.route.destinationMarathi.contains(cleanedDestination, ignoreCase = true))
            }
            if (!stillMatches) {
                _selectedFromStopId.value = null
            }
        }
        recordTripIfReady()
    }

    /**
     * Restores both inputs without checking them against current routes and without calling
     * recordTripIfReady.
     */
    fun applyRecentSearch(recent: RecentSearchEntity) {
        _selectedFromStopId.value = recent.fromStopId
        _toDestinationQuery.value = recent.toQuery
    }

    /**
     * The new origin is the first stop in allStops whose name contains the destination text, or
     * null when there is none. The new destination is the old origin's short English label, or
     * empty.
     */
    fun swapFromAndTo() {
        val currentState = uiState.value
        val originStop = currentState.allStops.firstOrNull { it.stopId == _selectedFromStopId.value }
        val destinationQuery = _toDestinationQuery.value.trim()

        val newOriginStop = if (destinationQuery.isNotEmpty()) {
            currentState.allStops.firstOrNull { stop ->
                stop.stopNameEnglish.contains(destinationQuery, ignoreCase = true) ||
                        stop.stopNameMarathi.contains(destinationQuery, ignoreCase = true)
            }
        } else null

        _selectedFromStopId.value = newOriginStop?.stopId
        _toDestinationQuery.value = originStop?.stopNameEnglish?.let(TimeFormatUtils::cleanShortStopLabel).orEmpty()
    }

    fun clearTripPlanner() {
        _selectedFromStopId.value = null
        _toDestinationQuery.value = ""
    }

    /**
     * Saves when an origin is set or the trimmed destination has at least two characters. With
     * origin null, "R" is skipped and "Ra" is saved from "Any Stop". The same label is used when
     * the id is missing from the last allStops.
     */
    private fun recordTripIfReady() {
        val originId = _selectedFromStopId.value
        val destinationLabel = _toDestinationQuery.value.trim()
        // Nothing worth saving until there is an origin or a destination of at least two characters.
        if (originId == null && destinationLabel.length < 2) return
        
        val fromLabel = uiState.value.allStops.find { it.stopId == originId }?.let { 
            TimeFormatUtils.cleanShortStopLabel(it.stopNameEnglish) 
        } ?: "Any Stop"

        // The labels are fixed before launching, so later input changes don't alter this write.
        viewModelScope.launch {
            repository.recordRecentSearch(
                originId,
                fromLabel,
                destinationLabel
            )
        }
    }

    fun updateStopsSearchQuery(query: String) {
        _stopsSearchQuery.value = query
    }

    fun setStopFilterMode(mode: StopFilterMode) {
        _stopFilterMode.value = mode
    }

    fun setStopSortMode(mode: StopSortMode) {
        _stopSortMode.value = mode
    }

    fun selectMapCorridor(corridor: KolhapurCorridor?) {
        _selectedMapCorridor.value = corridor
    }

    fun selectMapStop(stopId: String?) {
        _selectedMapStopId.value = stopId
    }

    /**
     * The toggled favorite comes back through repository.favoriteStops into coreSnapshot, and
     * uiState updates from there.
     */
    fun toggleFavoriteStop(stopId: String) {
        viewModelScope.launch { repository.toggleFavoriteStop(stopId) }
    }

    fun toggleFavoriteRoute(routeId: Int) {
        viewModelScope.launch { repository.toggleFavoriteRoute(routeId) }
    }

    fun clearRecentSearches() {
        viewModelScope.launch { repository.clearRecentSearches() }
    }

    fun setUse24HourClock(enabled: Boolean) {
        viewModelScope.launch { preferencesRepository.setUse24HourClock(enabled) }
    }

    fun setMarathiFirst(enabled: Boolean) {
        viewModelScope.launch { preferencesRepository.setMarathiFirst(enabled) }
    }

    fun setThemeMode(mode: AppThemeMode) {
        viewModelScope.launch { preferencesRepository.setThemeMode(mode) }
    }
    class Factory(
        private val repository: TransitRepository,
        private val preferencesRepository: UserPreferencesRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and this type is always returned, so the unchecked cast holds
            // only when asked for SelraTixViewModel.
            return SelraTixViewModel(repository, preferencesRepository) as T
        }
    }

}
