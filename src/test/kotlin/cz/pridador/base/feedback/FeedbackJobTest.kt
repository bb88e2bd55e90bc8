package cz.pridador.base.feedback

import android.content.Intent
import android.view.View
import android.widget.TextView
import cz.pridador.base.dialog.slide.model.SlideDialogAction
import cz.pridador.base.feedback.activity.FeedbackActivity
import cz.pridador.base.feedback.fragment.FeedbackSectionFragment
import cz.pridador.base.feedback.model.data.FeedbackParams
import cz.pridador.base.formview.FormFieldView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import start.AppStartRunner
import start.allViews
import start.prepareWorkManager
import start.runFor
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Sending feedback against the server stand-in: the feedback screen opened with the intent the app's feedback
 * command builds, a section chosen, the comment written and sent; the app's FeedbackWorker posts the form through
 * WorkManager.
 */
@RunWith(AppStartRunner::class)
class FeedbackJobTest {

    @Test
    fun aSentCommentReachesTheServer() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            prepareWorkManager(app)
            startFromLauncher(server)

            val params = FeedbackParams(null, null, File(app.filesDir, "feedback").apply { mkdirs() }.path, null)
            val intent = Intent(app, FeedbackActivity::class.java)
                .putExtra("SlideDialogAction", SlideDialogAction.Open(FeedbackSectionFragment.FeedbackSectionRoute(params)))
            val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
            runFor()
            // A section row takes the click on the row around its title.
            val section = allViews(feedback.window.decorView).first { it is TextView && it.text.toString() == "The app" }
            generateSequence(section) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            runFor()
            feedback.findViewById<FormFieldView>(R.id.comment_ffv).input.setText("The reader loses my page")
            runFor(10)
            feedback.findViewById<View>(R.id.continue_btn).performClick()
            waitFor { server.receivedFeedback().isNotEmpty() }
            assertTrue(server.receivedFeedback().single().contains("The reader loses my page"))
        } finally {
            server.stop()
        }
    }
}
