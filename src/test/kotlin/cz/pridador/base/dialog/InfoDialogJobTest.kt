package cz.pridador.base.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.runAction
import start.runFor
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * A server-driven info dialog: after the first run, the app's action resolver takes an "infoDialog" action, fetches
 * the dialog's texts from the stand-in and shows them; the OK button closes it.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InfoDialogJobTest {

    @Test
    fun anInfoDialogActionShowsTheServersTexts() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server))) as FragmentActivity
            val action = AppAction("infoDialog", Form(Meta(server.baseUrl + "/api/dialogs/v1/gift", "GET", emptyList())), true)
            runAction(tabs, action)
            runFor(10)

            val dialog = ShadowDialog.getLatestDialog()
            fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
                ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())
            assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Gifts", "A gift reaches its recipient on the day and at the time you choose.")))
            clickText(tabs, "Label ok")
            assertFalse(dialog.isShowing)
        } finally {
            server.stop()
        }
    }
}
