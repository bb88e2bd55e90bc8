package cz.pridador.base.feedback

import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import app.analytics3.ScreenHistory
import app.google.DeviceProvider
import app.storage.AppInfoProvider
import com.google.gson.JsonParser
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.fragment.FeedbackFormFragment
import cz.pridador.base.feedback.fragment.confirmationInProgressFlow
import cz.pridador.base.feedback.model.data.form.FeedbackFormItems
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.feedback.viewmodel.form.usecase.SendFeedbackUseCase
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.media.audio.unused
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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

    @Test
    fun anInvalidEmailMarksTheEmailFieldAndNotTheComment() = runBlocking {
        // The check fails before anything is read or sent, so none of the providers is used.
        val useCase = SendFeedbackUseCase(unused<DeviceProvider>(), unused<AppInfoProvider>(),
            unused<UserWebRepository>(), unused<ScreenHistory>(), RequestLogger(), unused<RemoteConfig2>(),
            { "sent" }, { "navigated" }, { "error" }, { "email $it" }, { "comment $it" })
        val items = FeedbackFormItems(
            email = Value.TextValue(name = "email", label = "Email", isValid = false, validationError = "Not valid", value = "reader@"),
            comment = Value.TextValue(name = "comment", label = "Comment", value = "The reader loses my page"),
        )
        val results = with(useCase) { flowOf(SendFeedbackUseCase.SendFeedbackData(Form(Meta("feedback")), items, "unused")).process() }.toList()
        assertEquals(listOf("email 2", "error"), results)
    }

    @Test
    fun aConfirmationIsInProgressOnlyWhileItIsNotIdle() = runBlocking {
        val states = flowOf(FeedbackFormViewState(), FeedbackFormViewState(confirmationState = PlaceHolderState.Progress()))
        assertEquals(listOf(false, true), states.confirmationInProgressFlow().toList())
    }
}
