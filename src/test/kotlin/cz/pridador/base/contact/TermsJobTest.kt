package cz.pridador.base.contact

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
import cz.pridador.base.contact.fragment.TermsFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The stand-in's terms contact in the account tab opens the terms screen, which lists its documents.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TermsJobTest {

    @Test
    fun theTermsContactOpensTheTermsScreenWithItsDocuments() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server)))
            val navigation = tabs.findViewById<BottomNavigationView>(cz.pridador.base.bottombar.R.id.navigation)
            navigation.selectedItemId = navigation.menu.children.first { it.title.toString() == "Account" }.itemId
            fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.toList()?.flatMap(::views) ?: emptyList())
            fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
            waitFor {
                views(tabs.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
                    .firstOrNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "account_lc" }
                    ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 600f) }
                "Terms and conditions" in screenTexts(tabs)
            }
            clickText(tabs, "Terms and conditions")
            fun shown(fragments: List<Fragment>): List<Fragment> = fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
            waitFor { shown((tabs as FragmentActivity).supportFragmentManager.fragments).any { it is TermsFragment } && "General terms" in screenTexts(tabs) }
        } finally {
            server.stop()
        }
    }
}
