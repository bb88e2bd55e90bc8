package cz.pridador.base.user

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.pridador.base.settings.fragment.locale.LocaleSettingsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The account tab after the first run: its menu lists the settings and the stand-in's contacts, and the language
 * item opens the language settings.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountMenuJobTest {

    @Test
    fun theAccountTabListsItsItemsAndTheLanguageItemOpensItsScreen() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == "Account" }.itemId
            waitFor { "Settings title" in screenTexts(tabs) }

            // The list composes the rows it shows: scrolled as a swipe does, down to the contacts and back.
            fun scrollBy(pixels: Float) {
                fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::views) ?: emptyList())
                fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
                val list = views(tabs.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                    .first { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }
                list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
                runFor(10)
            }
            waitFor { scrollBy(600f); "Call us" in screenTexts(tabs) }
            scrollBy(-300f)
            clickText(tabs, "Language title")
            fun shown(fragments: List<Fragment>): List<Fragment> = fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
            assertTrue(shown((tabs as FragmentActivity).supportFragmentManager.fragments).any { it is LocaleSettingsFragment })
        } finally {
            server.stop()
        }
    }
}
