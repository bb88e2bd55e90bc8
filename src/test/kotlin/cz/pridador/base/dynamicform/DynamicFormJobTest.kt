package cz.pridador.base.dynamicform

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.dynamicform.activity.DynamicFormActivity
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity
import cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.widget.text.view.ButtonWithDescription
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Filling a server-driven form: after the first run, the app's form command (as the payment-result navigator
 * builds it for the server's form link) opens the form screen, which fetches the form from the stand-in; its text,
 * date and time fields are filled and the form is sent back (not before its required e-mail is filled).
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DynamicFormJobTest {

    @Test
    fun aFilledFormReachesTheServer() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as androidx.fragment.app.FragmentActivity
            DynamicFormNavigationRouterFactory.provide()
                .dynamicForm(DynamicFormParams.FetchAndShowForm(Form(Meta(server.baseUrl + "/api/forms/v1/gift", "GET", emptyList()))))
                .execute(tabs)
            val form = app.follow()
            assertEquals(DynamicFormActivity::class.java, form.javaClass)
            waitFor { screenTexts(form).any { it.startsWith("Send at") } }

            // Sending with the required e-mail empty is refused by the app itself: nothing reaches the server.
            val send = { allViews(form.window.decorView).filterIsInstance<ButtonWithDescription>().single().performClick(); runFor(10) }
            send()
            waitFor(state = { "${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == "General error field invalid" }
            assertEquals(emptyList<String>(), server.formAnswers("gift"))

            allViews(form.window.decorView).filterIsInstance<EditText>().first().setText("friend@example.com")
            // A date field's row takes the tap; a date with a time asks for the time next.
            fun pick(field: Int, day: Int) {
                (allViews(form.window.decorView).filter { it.id == cz.pridador.media.R.id.date }[field].parent as View).performClick()
                runFor(10)
                (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 0, day) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                runFor(10)
            }
            pick(0, 15)
            pick(1, 16)
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(18, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            runFor(10)
            send()

            waitFor { server.formAnswers("gift").isNotEmpty() }
            val sent = JsonParser.parseString(server.formAnswers("gift").single()).asJsonObject
            assertEquals("friend@example.com", sent["recipient"].asString)
            assertEquals("2027-01-16T18:30", sent["sendAt"].asString)
            assertEquals("2027-01-15", sent["day"].asString.substringBefore('T'))
            // The stand-in answered with no further step: the form screen closes as sent.
            waitFor { form.isFinishing }
        } finally {
            server.stop()
        }
    }

    /** Shown as a dialog, the form's own button confirms it and the button that leaves the form reads Cancel. */
    @Test
    fun theFormDialogsLeaveButtonReadsCancel() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as androidx.fragment.app.FragmentActivity
            DynamicFormNavigationRouterFactory.provide()
                .dynamicFormDialog(DynamicFormParams.FetchAndShowForm(Form(Meta(server.baseUrl + "/api/forms/v1/gift", "GET", emptyList()))))
                .execute(tabs)
            val form = app.follow()
            assertEquals(DynamicFormDialogActivity::class.java, form.javaClass)
            val dialog = { ((form as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("DynamicFormFragment") as? androidx.fragment.app.DialogFragment)?.dialog as? AlertDialog }
            waitFor { dialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == "Send" }
            assertEquals(form.getString(resources.AppStrings.btn_label_cancel), dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        } finally {
            server.stop()
        }
    }
}
