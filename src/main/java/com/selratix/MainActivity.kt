package com.selratix

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selratix.data.local.SelraTixDatabase
import com.selratix.data.repository.AppThemeMode
import com.selratix.data.repository.TransitRepository
import com.selratix.data.repository.UserPreferencesRepository
import com.selratix.ui.theme.SelraTixTheme
import com.selratix.ui.viewmodel.SelraTixViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Application context is used so the database and repositories don't reference this
        // activity.
        val database = SelraTixDatabase.getInstance(applicationContext)
        val repository = TransitRepository(applicationContext, database.transitDao())
        val preferencesRepository = UserPreferencesRepository(applicationContext)

        setContent {
            // The factory runs only when no ViewModel exists yet; after recreation the retained
            // one is returned, keeping its original repositories.
            val viewModel: SelraTixViewModel = viewModel(
                factory = SelraTixViewModel.Factory(repository, preferencesRepository)
            )
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            val systemDark = isSystemInDarkTheme()
            // SYSTEM follows the device setting and recomposes when it changes; LIGHT and DARK
            // ignore it.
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
                    // Until loading finishes, the offline seeding screen replaces the whole app
                    // shell.
                    if (uiState.isLoading) {
                        OfflineSeedingScreen()
                    } else {
                        SelraTixAppShell(uiState = uiState, viewModel = viewModel)
                    }
                }
            }
        }
    }
}
