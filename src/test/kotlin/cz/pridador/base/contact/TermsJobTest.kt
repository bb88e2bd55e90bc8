package cz.pridador.base.contact

import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cz.pridador.base.web.R
import cz.pridador.base.web.activity.WebBaseActivity
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.base.web.model.data.WebParamsWrapper
import cz.pridador.catalog.detail.waitForComposeIdle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.selectTab
import start.showAccountRow
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The shop's terms: the account tab's terms row (the stand-in's contact 6) opens the terms screen, which lists the
 * documents the stand-in sends with it; a tap on one opens the web screen at its address, whose toolbar shows the
 * country's logo, whose refresh item loads the page again, and whose up button leads back to the terms.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TermsJobTest {

    @Test
    fun theTermsRowListsTheServersDocumentsAndOneOpensInTheWebScreen() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Terms and conditions")
            clickText(tabs, "Terms and conditions")
            val terms = app.follow()
            waitFor { "General terms" in screenTexts(terms) }
            clickText(terms, "General terms")

            val web = app.follow() as AppCompatActivity
            assertEquals(WebBaseActivity::class.java, web.javaClass)
            assertEquals(server.baseUrl + "/terms", web.intent.getParcelableExtra<WebParamsWrapper>("WebParamsWrapper")!!.params.request.url)
            // Its toolbar shows the country's logo, and its up button leads back to the terms.
            val toolbar = web.findViewById<Toolbar>(R.id.toolbar)
            assertNotNull(web.supportActionBar)
            val logo = toolbar.findViewById<ImageView>(R.id.nav_action_logo)
            assertTrue(logo.isShown && logo.drawable != null)
            // Its refresh item reloads the page: the view model posts the page's URL again.
            val viewModel = web.supportFragmentManager.fragments.filterIsInstance<WebBaseFragment>().single().viewModel
            waitFor { toolbar.menu.findItem(R.id.menu_refresh) != null && viewModel.state.value.urlPost.value != null }
            val posted = viewModel.state.value.urlPost
            // The click is handled once the fragment listens to the item.
            waitFor { toolbar.menu.performIdentifierAction(R.id.menu_refresh, 0) }
            waitFor { viewModel.state.value.urlPost !== posted }
            assertEquals(server.baseUrl + "/terms", viewModel.state.value.urlPost.value?.url)
            allViews(toolbar).single { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
            runFor(10)
            assertSame(terms, app.follow())
            waitForComposeIdle()
        } finally {
            server.stop()
        }
    }
}
