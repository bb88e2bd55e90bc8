package cz.pridador.catalog.detail

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.detail.discussion.fragment.post.DiscussionPostListFragment
import cz.pridador.catalog.detail.discussion.fragment.write.DiscussionWritePostFragment
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.passFirstRun
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import kotlin.coroutines.ContinuationInterceptor

/**
 * Job 6, discussion: on the detail of a product nobody has discussed yet, the signed-in user asks the first question
 * (the form prefills their e-mail) and sends it; the write screen confirms and finishes itself. The stand-in holds the
 * post, the detail (which reloads on a sent post) counts it, and the discussion opened from there (in the detail's tab)
 * lists it.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscussionJobTest {

    @Test
    fun questionAskedOnTheDetailIsSentAndListed() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            signIn(server)
            tap(detail, R.id.write_discussion_btn)

            val write = app.follow()
            val email = write.findViewById<FormFieldView>(R.id.email_ffv).input
            waitFor { email.text.toString() == "tester@example.com" }
            write.findViewById<FormFieldView>(R.id.text_ffv).input.setText("Is there a sequel?")
            // Send posts the text its view model's state holds: tapped once the typed text is there.
            waitFor { allFragments(write).filterIsInstance<DiscussionWritePostFragment>().single().viewModel.state.value.contentState.getData()?.postText == "Is there a sequel?" }
            write.findViewById<View>(R.id.send_post_btn).performClick()
            waitFor { server.discussionPosts(5002).isNotEmpty() }
            assertEquals("tester@example.com", server.discussionPosts(5002).single()["userEmail"].asString)
            waitFor { write.isFinishing }
            assertSame(detail, app.follow())

            waitFor { reveal(detail, R.id.discussion_ll) && "1 discussion posts" in screenTexts(detail) }
            detail.findViewById<View>(R.id.discussion_ll).performClick()
            // The discussion opens in the detail's tab, over the detail.
            waitFor { layOut(detail); discussionShown(detail) && "Is there a sequel?" in screenTexts(detail) }
            waitForComposeIdle()
        } finally {
            server.stop()
        }
    }

    private fun discussionShown(activity: Activity): Boolean {
        return allFragments(activity).any { it is DiscussionPostListFragment && it.isResumed }
    }
}

/** Taps the view of [id] in the activity's window, scrolled into sight, and waits for the activity it starts. */
internal fun tap(activity: Activity, id: Int) {
    waitFor { reveal(activity, id) }
    activity.findViewById<View>(id).performClick()
    waitFor { shadowOf(activity).peekNextStartedActivity() != null }
}

/** Whether the view of [id] shows, after a layout pass; when it does not, the window's lists first scroll a step down. */
internal fun reveal(activity: Activity, id: Int) = reveal(activity) { activity.findViewById<View>(id)?.isShown == true }

/** Whether [shown] holds after a layout pass; when it does not, the window's lists first scroll a step down. */
internal fun reveal(activity: Activity, shown: () -> Boolean): Boolean {
    if (!shown()) lists(activity.window.decorView).forEach { it.scrollBy(0, 200) }
    layOut(activity)
    return shown()
}

/**
 * A layout pass of the activity's window: an activity that another one covered is not restarted here, so nothing else
 * lays out what changed in it meanwhile.
 */
internal fun layOut(activity: Activity) {
    val decor = activity.window.decorView
    lists(decor).forEach { it.requestLayout() }
    decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
    decor.layout(decor.left, decor.top, decor.right, decor.bottom)
}

internal fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
    ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

/** Lets the app run until Compose's main-thread dispatcher waits for no frame, which a later test would never get. */
internal fun waitForComposeIdle() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun flag(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.getBoolean(dispatcher)
    waitFor { !flag("scheduledFrameDispatch") && !flag("scheduledTrampolineDispatch") }
}
