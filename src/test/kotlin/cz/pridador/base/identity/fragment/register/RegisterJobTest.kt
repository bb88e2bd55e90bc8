package cz.pridador.base.identity.fragment.register

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.identity.view.form.RegisterForm
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.allViews
import start.clickText
import start.passFirstRun
import start.selectTab
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Registering from the account tab's guest header: its link opens the registration form, the stand-in texts a code to
 * the phone and asks for it, and the code typed into the app's code dialog creates the account.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterJobTest {

    @Test
    fun theCodeTextedToThePhoneCreatesTheAccount() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as FragmentActivity
            selectTab(tabs, "Account")
            waitFor { screenTexts(tabs).any { it.endsWith("Bottom bar title log in") } }
            tapEndOf(tabs, "Bottom bar title log in")

            val form = allFragments(tabs, visibleOnly = true).filterIsInstance<RegisterFragment>().single().requireView()
            fun field(id: Int) = form.findViewById<FormFieldView>(id).input
            field(identity.R.id.form_login).setText("new.reader@example.com")
            field(identity.R.id.number_field).setText("777123456")
            // The password fields show once their switch is on.
            form.findViewById<RegisterForm>(identity.R.id.form_registration).getChildAt(0).performClick()
            field(identity.R.id.password).setText("reader-pass-1")
            field(identity.R.id.confirm_password).setText("reader-pass-1")
            form.findViewById<View>(identity.R.id.register_btn).performClick()
            waitFor { org.robolectric.Shadows.shadowOf(tabs).peekNextStartedActivity() != null }

            val (phone, sms) = server.sentSms().entries.single()
            assertTrue(phone, phone.endsWith("777123456"))
            val codeDialog = app.follow()
            fun codeField() = allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().firstOrNull()
            val code = Regex("\\d+").find(sms)!!.value
            // The form binds its field once its values are loaded: typed until the typing stays.
            waitFor { codeField()?.let { field -> field.setText(code); runFor(10); codeField() === field && field.text.toString() == code } == true }
            clickText(codeDialog, "Validation code submit")
            app.follow()
            waitFor { server.hasAccount("new.reader@example.com", "reader-pass-1") }
            waitFor { ShadowToast.getTextOfLatestToast() == "Register success" }
            // The form closes back to the tabs.
            waitFor { allFragments(tabs, visibleOnly = true).none { it is RegisterFragment } }
            assertFalse(tabs.isFinishing)
        } finally {
            server.stop()
        }
    }

    /** Taps, as a finger does, the end of the Compose text that ends with [text] (a link inside a longer text). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun tapEndOf(activity: FragmentActivity, text: String) {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        fun find() = allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().filter { (it as View).isShown }
            .flatMap { root -> walk(root.semanticsOwner.unmergedRootSemanticsNode).map { root to it } }
            .first { (_, node) -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text.endsWith(text) } == true }
        val layouts = mutableListOf<TextLayoutResult>()
        // The text is laid out a frame after it shows: a change inside the Compose window that does not resize it is
        // laid out when the next frame is drawn (AndroidComposeView.dispatchDraw), and Robolectric draws no frames, so
        // the wait lays out what is pending, as that frame would.
        waitFor { find().let { (root, node) -> root.measureAndLayoutForTest(); node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts) } }
        val (root, node) = find()
        val box = layouts[0].getBoundingBox(layouts[0].layoutInput.text.length - 2)
        val x = node.positionInRoot.x + box.center.x
        val y = node.positionInRoot.y + box.center.y
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50).forEach { (action, at) ->
            val event = MotionEvent.obtain(time, at, action, x, y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        runFor(30)
    }
}
