package cz.pridador.catalog

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.formview.FormFieldView
import cz.pridador.catalog.detail.discussion.fragment.post.DiscussionPostListFragment
import cz.pridador.catalog.detail.discussion.fragment.write.DiscussionWritePostFragment
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 6, discussion: on the product detail the signed-in user writes the first post of the product's discussion and
 * sends it; the stand-in holds it under the user's e-mail, and the discussion, opened from the detail, lists it.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscussionJobTest {

    @Test
    fun postWrittenOnTheProductDetailIsSentAndListed() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            signIn(server)
            waitFor { reveal(detail, R.id.write_discussion_btn) }
            detail.findViewById<View>(R.id.write_discussion_btn).performClick()
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }
            val write = app.follow()
            val form = screen<DiscussionWritePostFragment>(write)
            waitFor { form.findViewById<View>(R.id.send_post_btn).isShown }
            form.findViewById<FormFieldView>(R.id.text_ffv).input.setText("Is there a sequel?")
            runFor(10)
            form.findViewById<View>(R.id.send_post_btn).performClick()
            waitFor { server.discussionPosts(5002).isNotEmpty() }
            assertEquals("tester@example.com", server.discussionPosts(5002).single()["userEmail"].asString)

            write.finish()
            app.follow()
            waitFor { reveal(detail, R.id.discussion_ll) }
            detail.findViewById<View>(R.id.discussion_ll).performClick()
            runFor(10)
            val list = app.follow()
            screen<DiscussionPostListFragment>(list)
            waitFor { "Is there a sequel?" in screenTexts(list) }
        } finally {
            server.stop()
        }
    }

    /** Whether the view shows; when it does not, the screen's lists scroll down a step towards it. */
    private fun reveal(activity: Activity, id: Int): Boolean {
        if (activity.findViewById<View>(id)?.isShown == true) return true
        fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.children?.flatMap { lists(it).asSequence() } ?: emptySequence())
        lists(activity.window.decorView).forEach { it.scrollBy(0, 200) }
        return false
    }

    private inline fun <reified F : Fragment> screen(activity: Activity): View {
        waitFor { all((activity as FragmentActivity).supportFragmentManager.fragments).any { it is F && it.view != null } }
        return all((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<F>().single().requireView()
    }

    fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustStandIn() {
            StandInServer.trustInThisJvm()
        }
    }
}
