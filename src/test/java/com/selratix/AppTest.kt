package com.selratix

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.selratix.data.local.SelraTixDatabase
import com.selratix.ui.viewmodel.SelraTixUiState
import com.selratix.ui.viewmodel.SelraTixViewModel
import com.selratix.data.repository.UserPreferencesRepository
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Drives the real MainActivity on the bundled dataset. The database and the preferences store are
 * process-wide singletons, so each test starts them afresh before the activity is launched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class AppTest {
    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val database = SelraTixDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (database.get(null) as SelraTixDatabase?)?.close()
            database.set(null, null)
            val store = Class.forName(UserPreferencesRepository::class.java.name + "Kt")
                .getDeclaredField("selraTixDataStore\$delegate").apply { isAccessible = true }.get(null)
            store.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(store, null)
        }
    }).around(compose)

    fun waitForTag(tag: String, timeoutMillis: Long = 60_000) =
        compose.waitUntil(timeoutMillis) { compose.onAllNodesWithTag(tag, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    fun waitForText(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    fun waitUntilGone(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

    /** The state the app is showing, read from the activity's own view model. */
    fun uiState(): SelraTixUiState = ViewModelProvider(compose.activity)[SelraTixViewModel::class.java].uiState.value

    /** Waits for the seed to give way to Home, the app's first screen. */
    fun startHome() = waitForTag("nav_home")

    fun tab(tag: String) {
        compose.onNodeWithTag(tag).performClick()
        compose.waitForIdle()
    }

    /**
     * Scrolls the lazy list tagged [list] (or the screen's only scrollable list) until a node
     * tagged [tag] shows, and returns it.
     */
    fun scrollToTag(list: String?, tag: String): SemanticsNodeInteraction {
        val scrollable = if (list == null) compose.onNode(hasScrollToNodeAction()) else compose.onNodeWithTag(list)
        scrollable.performScrollToNode(hasTestTag(tag))
        return compose.onNodeWithTag(tag)
    }

    /** The test tags on screen that start with [prefix], in tree order. */
    fun tagsStartingWith(prefix: String): List<String> =
        compose.onAllNodes(SemanticsMatcher("tag starts with $prefix") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true }, useUnmergedTree = true)
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag] }

    /** The window as drawn, for what only pixels show (theme, map canvas). */
    fun screenPixels(): Bitmap {
        val view = compose.activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    fun scrollToText(list: String, text: String): SemanticsNodeInteraction {
        compose.onNodeWithTag(list).performScrollToNode(hasText(text))
        return compose.onNode(hasText(text))
    }
}
