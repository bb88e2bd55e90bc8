package cz.pridador.base.web

import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.web.activity.WebBaseActivity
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
import start.passFirstRun
import start.runAction
import start.runFor
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * A server's "webView" action opens its page in the app's web screen, whose toolbar shows the country's logo and
 * leads back up to the tabs.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebScreenJobTest {

    @Test
    fun aWebViewActionOpensTheWebScreenWhoseUpButtonLeadsBack() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as AppCompatActivity
            runAction(tabs, AppAction("webView", Form(Meta(server.baseUrl + "/", "GET", emptyList())), true))
            val web = app.follow() as AppCompatActivity
            assertEquals(WebBaseActivity::class.java, web.javaClass)

            val toolbar = web.findViewById<Toolbar>(R.id.toolbar)
            assertNotNull(web.supportActionBar)
            val logo = toolbar.findViewById<ImageView>(R.id.nav_action_logo)
            assertTrue(logo.isShown && logo.drawable != null)
            allViews(toolbar).single { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
            runFor(10)
            assertSame(tabs, app.follow())
        } finally {
            server.stop()
        }
    }
}
