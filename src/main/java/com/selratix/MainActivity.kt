/*
 * Builds the data layer in onCreate and renders a Compose UI that shows a loading screen while the
 * view model's state is loading, then an app shell around a navigation host. The shell picks a
 * navigation rail or a bottom bar from the available width, and shows either only on the four
 * top-level routes. Every screen reads the same ui state and gets callbacks built from the view
 * model. Detail screens are opened by filling route patterns from SelraTixRoutes and reading their
 * arguments back. Tab switches go through navigateTopLevel, which keeps one copy of each tab and
 * saves and restores its back stack.
 */
package com.selratix

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Commute
import androidx.compose.material.icons.outlined.DirectionsBus
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.rounded.Bookmark
import androidx.compose.material.icons.rounded.Commute
import androidx.compose.material.icons.rounded.DirectionsBus
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.selratix.data.local.SelraTixDatabase
import com.selratix.data.repository.AppThemeMode
import com.selratix.data.repository.TransitRepository
import com.selratix.data.repository.UserPreferencesRepository
import com.selratix.ui.screens.HomeScreen
import com.selratix.ui.screens.RouteDetailScreen
import com.selratix.ui.screens.RouteMapScreen
import com.selratix.ui.screens.SavedScreen
import com.selratix.ui.screens.StopDetailScreen
import com.selratix.ui.screens.StopsScreen
import com.selratix.ui.theme.SelraTixTheme
import com.selratix.ui.viewmodel.SelraTixUiState
import com.selratix.ui.viewmodel.SelraTixViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A new database handle and new repositories are built on every onCreate, including after
        // a configuration change, but they only reach the view model through the factory below.
        val database = SelraTixDatabase.getInstance(applicationContext)
        val repository = TransitRepository(applicationContext, database.transitDao())
        val preferencesRepository = UserPreferencesRepository(applicationContext)

        setContent {
            // viewModel() calls the factory only when no view model exists yet for this activity.
            // After a rotation the existing instance is returned, and it keeps the repositories it
            // was first built with.
            val viewModel: SelraTixViewModel = viewModel(
                factory = SelraTixViewModel.Factory(repository, preferencesRepository)
            )
            // With the default lifecycle state, the flow is collected only while the activity is
            // at least started. Each new emission recomposes everything below.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val systemDark = isSystemInDarkTheme()
            // SYSTEM follows the device setting read just above, while LIGHT and DARK ignore it.
            // As an expression over the enum, this when must cover every AppThemeMode value to
            // compile, so a new mode needs a branch here.
            val darkTheme = when (uiState.preferences.themeMode) {
                AppThemeMode.LIGHT -> false
                AppThemeMode.DARK -> true
                AppThemeMode.SYSTEM -> systemDark
            }

            SelraTixTheme(darkTheme = darkTheme) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The shell and its NavController exist only once loading ends, so navigation
                    // always begins at HOME. If isLoading turned true again, the shell would leave
                    // composition and its remembered back stack would be dropped.
                    if (uiState.isLoading) {
                        OfflineSeedingScreen()
                    } else {
                        SelraTixAppShell(state = uiState, model = viewModel)
                    }
                }
            }
        }
    }
}

/**
 * Couples a route with its label resource and two icons, one for the selected state and one for
 * the unselected state. The testTag lets UI tests find each bar or rail item.
 */
private data class TopLevelDestination(
    val route: String,
    val labelRes: Int,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val testTag: String,
)

/**
 * These route strings must equal the composable routes in SelraTixNavHost. Otherwise the selection
 * check and the bar visibility check never match. List order is the order of items in both the bar
 * and the rail.
 */
private val TopLevelDestinations = listOf(
    TopLevelDestination(SelraTixRoutes.HOME, R.string.nav_home, Icons.Rounded.Commute, Icons.Outlined.Commute, "nav_home"),
    TopLevelDestination(SelraTixRoutes.STOPS, R.string.nav_stops, Icons.Rounded.DirectionsBus, Icons.Outlined.DirectionsBus, "nav_stops"),
    TopLevelDestination(SelraTixRoutes.MAP, R.string.nav_map, Icons.Rounded.Map, Icons.Outlined.Map, "nav_map"),
    TopLevelDestination(SelraTixRoutes.SAVED, R.string.nav_saved, Icons.Rounded.Bookmark, Icons.Outlined.BookmarkBorder, "nav_saved"),
)

/**
 * Chooses between the rail and the bottom-bar layout and decides when either navigation control is
 * visible. Both layouts host the same SelraTixNavHost.
 */
@Composable
fun SelraTixAppShell(state: SelraTixUiState, model: SelraTixViewModel) {
    /**
     * The controller is remembered outside BoxWithConstraints. Crossing the width threshold
     * therefore swaps layouts while keeping the same controller and its back stack.
     */
    val navController = rememberNavController()
    /**
     * This becomes a state that updates on every navigation. It is null before the NavHost sets
     * its graph, so on that first frame currentRoute is null and no navigation control shows.
     */
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    /**
     * The destination's route is the pattern, not the filled path. For example, a stop detail
     * reports "stop_detail/{stopId}", which matches no top-level route, so the bar and rail are
     * hidden on detail screens.
     */
    val showNavigation = TopLevelDestinations.any { it.route == currentRoute }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Wide layouts show a navigation rail instead of a bottom bar
        if (maxWidth >= 600.dp) {
            // The safe-drawing insets come back as padding and are applied to the whole Row, so
            // the rail and the content share the same inset area. A maxWidth of exactly 600dp
            // already takes this branch, while 599dp gets the bottom bar.
            Scaffold(contentWindowInsets = WindowInsets.safeDrawing) { padding ->
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // When the rail is hidden on a detail route, the NavHost's weight gives it the
                    // full row width.
                    if (showNavigation) {
                        NavigationRail(modifier = Modifier.fillMaxHeight()) {
                            // Adds a small gap between the top inset and the first rail item.
                            Spacer(Modifier.height(12.dp))
                            TopLevelDestinations.forEach { destination ->
                                val selected = currentRoute == destination.route
                                // Selection is an exact string match against the current route, so
                                // no rail item is highlighted on detail screens.
                                NavigationRailItem(
                                    selected = selected,
                                    onClick = { navigateTopLevel(navController, destination.route) },
                                    icon = {
                                        Icon(
                                            if (selected) destination.selectedIcon else destination.unselectedIcon,
                                            contentDescription = stringResource(destination.labelRes),
                                        )
                                    },
                                    label = { Text(stringResource(destination.labelRes)) },
                                    modifier = Modifier.testTag(destination.testTag),
                                )
                            }
                        }
                    }
                    // weight(1f) gives the host whatever width the rail leaves. fillMaxHeight
                    // stretches it to the Row, whose vertical alignment is Top.
                    SelraTixNavHost(
                        navController = navController,
                        state = state,
                        model = model,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    )
                }
            }
        } else {
            // When showNavigation is false the bottomBar slot is empty, so the content padding
            // holds only the safe-drawing insets.
            Scaffold(
                bottomBar = {
                    if (showNavigation) {
                    // The bar uses the surface color with slight tonal elevation, while the screen
                    // behind it uses the background color from the Surface in onCreate.
                    NavigationBar(
                        containerColor = MaterialTheme.colorScheme.surface,
                        tonalElevation = 2.dp,
                    ) {
                        // The items come in the same order and with the same selection rule as the
                        // rail. A change to one layout's items should be mirrored in the other.
                        TopLevelDestinations.forEach { destination ->
                            val selected = currentRoute == destination.route
                            NavigationBarItem(
                                selected = selected,
                                onClick = { navigateTopLevel(navController, destination.route) },
                                icon = {
                                    Icon(
                                        if (selected) destination.selectedIcon else destination.unselectedIcon,
                                        contentDescription = stringResource(destination.labelRes),
                                    )
                                },
                                label = { Text(stringResource(destination.labelRes)) },
                                modifier = Modifier.testTag(destination.testTag),
                            )
                        }
                    }
                    }
                },
                contentWindowInsets = WindowInsets.safeDrawing,
            ) { padding ->
                SelraTixNavHost(
                    navController = navController,
                    state = state,
                    model = model,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                )
            }
        }
    }
}

/**
 * Shows a static placeholder with no state or callbacks, drawn only while uiState.isLoading is
 * true.
 */
@Composable
fun OfflineSeedingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The contentDescription is null because the title text below already says what is
            // happening, so the icon is treated as decoration.
            Icon(
                Icons.Rounded.DirectionsBus,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.secondary,
                modifier = Modifier.size(56.dp),
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.loading_dataset_title),
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onBackground,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.loading_dataset_subtitle),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.height(20.dp))
            // The progress indicator spins indefinitely and shows no percentage.
            CircularProgressIndicator(color = MaterialTheme.colorScheme.secondary)
        }
    }
}

/**
 * Every destination receives the same state snapshot, so any change to the state recomposes
 * whichever entry is showing. Detail routes are pushed on top of the current stack, so back
 * returns to the screen that opened them.
 */
@Composable
private fun SelraTixNavHost(
    navController: NavHostController,
    state: SelraTixUiState,
    model: SelraTixViewModel,
    modifier: Modifier = Modifier,
) {
    // findStartDestination in navigateTopLevel resolves to this start route, so changing it also
    // changes where tab switches pop to.
    NavHost(
        navController = navController,
        startDestination = SelraTixRoutes.HOME,
        modifier = modifier,
    ) {
        // Home's route and stop callbacks push detail pages directly with plain navigate, so
        // repeated taps can stack several detail entries.
        composable(SelraTixRoutes.HOME) {
            HomeScreen(
                uiState = state,
                onSelectFromStop = SelectFromStopRef(model),
                onUpdateToDestinationQuery = model::updateToDestinationQuery,
                onCommitDestination = CommitDestinationSelectionRef(model),
                onSwapFromAndTo = SwapFromAndToRef(model),
                onClearTripPlanner = ClearTripPlannerRef(model),
                onApplyRecentSearch = ApplyRecentSearchRef(model),
                onClearRecentSearches = ClearRecentSearchesRef(model),
                onOpenRoute = { id -> navController.navigate(SelraTixRoutes.routeDetail(id)) },
                onToggleFavoriteRoute = ToggleFavoriteRouteOnHomeRef(model),
                onOpenStop = { id -> navController.navigate(SelraTixRoutes.stopDetail(id)) },
            )
        }
        composable(SelraTixRoutes.STOPS) {
            StopsScreen(
                uiState = state,
                onSearchQueryChange = UpdateStopsSearchQueryRef(model),
                onSelectFilter = SetStopFilterModeRef(model),
                onSelectSort = SetStopSortModeRef(model),
                onOpenStop = { id -> navController.navigate(SelraTixRoutes.stopDetail(id)) },
                onToggleFavoriteStop = ToggleFavoriteStopOnStopsRef(model),
            )
        }
        composable(SelraTixRoutes.MAP) {
            RouteMapScreen(
                uiState = state,
                onSelectCorridor = SelectMapCorridorRef(model),
                onSelectMapStop = SelectMapStopRef(model),
                onOpenStop = { id -> navController.navigate(SelraTixRoutes.stopDetail(id)) },
                onOpenRoute = { id -> navController.navigate(SelraTixRoutes.routeDetail(id)) },
            )
        }
        composable(SelraTixRoutes.SAVED) {
            SavedScreen(
                uiState = state,
                onOpenStop = { id -> navController.navigate(SelraTixRoutes.stopDetail(id)) },
                onOpenRoute = { id -> navController.navigate(SelraTixRoutes.routeDetail(id)) },
                onToggleFavoriteStop = ToggleFavoriteStopOnSavedRef(model),
                onToggleFavoriteRoute = ToggleFavoriteRouteOnSavedRef(model),
                onSetUse24HourClock = SetUse24HourClockRef(model),
                onSetMarathiFirst = SetMarathiFirstRef(model),
                onSetThemeMode = SetThemeModeRef(model),
            )
        }
        // The id is read as a string and passed through Uri.decode, which pairs with the
        // Uri.encode in SelraTixRoutes.stopDetail. If the argument is absent, StopDetailScreen
        // receives an empty string.
        composable(
            route = SelraTixRoutes.STOP_DETAIL,
            arguments = listOf(navArgument("stopId") { type = NavType.StringType }),
        ) { backStackEntry ->
            val stopId = Uri.decode(backStackEntry.arguments?.getString("stopId") ?: "")
            StopDetailScreen(
                stopId = stopId,
                uiState = state,
                onBack = { navController.popBackStack() },
                onOpenRoute = { routeId -> navController.navigate(SelraTixRoutes.routeDetail(routeId)) },
                onToggleFavoriteStop = ToggleFavoriteStopOnStopDetailRef(model),
                onToggleFavoriteRoute = ToggleFavoriteRouteOnStopDetailRef(model),
            )
        }
        // Bundle.getInt returns 0 for a missing key, so the elvis only fires when the whole
        // arguments bundle is null. In that case nothing is drawn for this entry.
        composable(
            route = SelraTixRoutes.ROUTE_DETAIL,
            arguments = listOf(navArgument("routeId") { type = NavType.IntType }),
        ) { backStackEntry ->
            val routeId = backStackEntry.arguments?.getInt("routeId") ?: return@composable
            // The flow is requested from the view model here and handed to RouteDetailScreen.
            // Display preferences still come from the shared state rather than from this flow.
            val detailFlow = model.observeRouteDetail(routeId)
            RouteDetailScreen(
                routeId = routeId,
                detailFlow = detailFlow,
                preferences = state.preferences,
                onBack = { navController.popBackStack() },
                onOpenStop = { stopId -> navController.navigate(SelraTixRoutes.stopDetail(stopId)) },
                onToggleFavoriteRoute = ToggleFavoriteRouteOnRouteDetailRef(model),
            )
        }
    }
}

/**
 * Switches tabs by popping everything above the start destination while saving the popped entries'
 * state, then restoring any state saved earlier for the target tab. For example, after Home →
 * Stops → stop detail X, tapping Map stores the Stops stack and pushes Map. Returning to Stops
 * brings stop detail X back on top.
 */
private fun navigateTopLevel(navController: NavHostController, route: String) {
    navController.navigate(route) {
        popUpTo(navController.graph.findStartDestination().id) {
            saveState = true
        }
        // Keeps a tap on the tab already showing from pushing a second copy of it.
        launchSingleTop = true
        restoreState = true
    }
}
