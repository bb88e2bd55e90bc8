package cz.pridador.base.feedback

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.AppStartRunner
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
            // Android names an app's process after its package when the manifest names none; Robolectric leaves the
            // name out, so WorkManager's in-process scheduler, which already decided at the app's start, took the
            // process for a secondary one: it decides again with the name.
            app.applicationInfo.processName = app.packageName
            // The tests share one JVM: WorkManager still holds an earlier test's instance; this app starts its own, as a new process does.
            WorkManagerImpl::class.java.declaredFields.filter { it.name == "sDefaultInstance" || it.name == "sDelegatedInstance" }
                .forEach { it.isAccessible = true; it.set(null, null) }
            WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>().forEach {
                GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
            }
            // A device's connected network is validated; Robolectric's is not, and WorkManager runs network-bound
            // work only on a validated one.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            startFromLauncher(server)

            val params = FeedbackParams(null, null, File(app.filesDir, "feedback").apply { mkdirs() }.path, null)
            val intent = Intent(app, FeedbackActivity::class.java)
                .putExtra("SlideDialogAction", SlideDialogAction.Open(FeedbackSectionFragment.FeedbackSectionRoute(params)))
            val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
            runFor()
            // A section row takes the click on the row around its title.
            val section = views(feedback.window.decorView).first { it is TextView && it.text.toString() == "The app" }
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

    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } } ?: emptySequence())
}
