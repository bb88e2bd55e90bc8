package cz.pridador.catalog

import android.app.Activity
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.catalog.detail.review.fragment.list.ReviewListFragment
import cz.pridador.catalog.detail.review.fragment.write.DetailWriteReviewFragment
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Job 6, reviews: on the product detail the signed-in user writes a review (four stars and a text) in the write-review
 * screen and sends it; the stand-in holds it, and the product's review list, opened from the detail, shows it.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewJobTest {

    @Test
    fun reviewWrittenOnTheProductDetailIsSentAndListed() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            signIn(server)
            tap(detail, R.id.write_review_btn)
            val write = app.follow()
            val form = screen<DetailWriteReviewFragment>(write)
            waitFor { form.findViewById<View>(R.id.write_review_form).isShown }
            val stars = form.findViewById<RatingBar>(R.id.write_review_rating)
            repeat(4) { stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
            form.findViewById<EditText>(R.id.write_review_description).setText("Clear stories, well told.")
            runFor(10)
            form.findViewById<View>(R.id.write_review_send).performClick()
            waitFor { server.reviews(5002).isNotEmpty() }
            assertEquals(4.0, server.reviews(5002).single()["rating"].asDouble, 0.0)

            write.finish()
            assertTrue(app.follow() === detail)
            tap(detail, R.id.rating_text_ll)
            val list = app.follow()
            screen<ReviewListFragment>(list)
            waitFor { "Clear stories, well told." in screenTexts(list) }
        } finally {
            server.stop()
        }
    }

    private fun tap(activity: Activity, id: Int) {
        waitFor { reveal(activity, id) }
        activity.findViewById<View>(id).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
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
