package cz.pridador.base.feedback

import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.fragment.FeedbackFormFragment
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.utils.mvi.getData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.allViews
import start.clickText
import start.passFirstRun
import start.prepareWorkManager
import start.runFor
import start.screenTexts
import start.selectTab
import start.showAccountRow
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Sending feedback against the server stand-in, as a user does from the app's start: the account tab's Feedback row
 * takes a screenshot and opens the feedback screen; a section chosen, the comment written and sent, the app's
 * FeedbackWorker posts the form with the screenshot attached through WorkManager.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackJobTest {

    @Test
    fun aSentCommentReachesTheServerWithTheScreenshot() {
        val server = StandInServer.start()
        try {
            prepareWorkManager()
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Feedback")
            clickText(tabs, "Feedback")
            val feedback = app.follow()
            assertEquals(FeedbackActivity::class.java, feedback.javaClass)
            runFor()
            // A section row takes the click on the row around its title.
            val section = allViews(feedback.window.decorView).first { it is TextView && it.text.toString() == "The app" }
            generateSequence(section) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            runFor()
            feedback.findViewById<FormFieldView>(R.id.comment_ffv).input.setText("The reader loses my page")
            // Continue sends the comment its view model's state holds: tapped once the typed comment is there.
            waitFor { allFragments(feedback, visibleOnly = true).filterIsInstance<FeedbackFormFragment>().single().viewModel.state.value.formItems.getData()?.comment?.value == "The reader loses my page" }
            feedback.findViewById<View>(R.id.continue_btn).performClick()
            waitFor(30, state = { screenTexts(feedback) }) { server.receivedFeedback().isNotEmpty() }
            val sent = JsonParser.parseString(server.receivedFeedback().single()).asJsonObject
            assertEquals("The reader loses my page", sent["comment"].asString)
            // The screenshot went with it: an image file.
            val screenshot = server.receivedAttachment(sent["files"].asJsonArray.single().asString)
            assertNotNull(BitmapFactory.decodeByteArray(screenshot, 0, screenshot.size))
        } finally {
            server.stop()
        }
    }
}
