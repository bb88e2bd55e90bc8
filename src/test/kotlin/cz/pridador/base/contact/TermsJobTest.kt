package cz.pridador.base.contact

import cz.pridador.base.web.activity.WebBaseActivity
import cz.pridador.base.web.model.data.WebParamsWrapper
import cz.pridador.catalog.detail.waitForComposeIdle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.selectTab
import start.showAccountRow
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The shop's terms: the account tab's terms row (the stand-in's contact 6) opens the terms screen, which lists the
 * documents the stand-in sends with it; a tap on one opens the web screen at its address.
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

            val web = app.follow()
            assertEquals(WebBaseActivity::class.java, web.javaClass)
            assertEquals(server.baseUrl + "/terms", web.intent.getParcelableExtra<WebParamsWrapper>("WebParamsWrapper")!!.params.request.url)
            waitForComposeIdle()
        } finally {
            server.stop()
        }
    }
}
