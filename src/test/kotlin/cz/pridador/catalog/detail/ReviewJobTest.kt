package cz.pridador.catalog.detail

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import cz.pridador.base.dialog.activity.InfoDialogActivity
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.widget.misc.view.RatingIndicator
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.screenTexts
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 6, reviews: from the product detail the signed-in user opens the product's reviews, writes a review there (four
 * stars and a text) and sends it; the write screen confirms and finishes itself. The stand-in holds the review, the
 * detail (which reloads on a sent review) shows its stars in the header and counts it, and the product's reviews, opened
 * again, list and count it; the writer owns the product, so the review bears the verified-purchase badge, whose tap
 * explains it in a dialog.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewJobTest {

    @Test
    fun reviewWrittenFromTheReviewsIsSentAndListed() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5003")))
            val detail = passFirstRun(app)
            signIn(server)
            tap(detail, R.id.rating_text_ll)
            val reviews = app.follow()
            // The empty list's placeholder shows its texts (title, description, button), not resource paths.
            waitFor { "Review empty" in screenTexts(reviews) }
            assertTrue(listOf(R.string.latest_reviews, R.string.list_availability, R.string.list_clock).map(reviews::getString).all { it in screenTexts(reviews) })
            tap(reviews, R.id.write_review_btn)

            val write = app.follow()
            waitFor { write.findViewById<View>(R.id.write_review_form)?.isShown == true }
            val stars = write.findViewById<RatingBar>(R.id.write_review_rating)
            val send = write.findViewById<View>(R.id.write_review_send)
            // The form the send button hands on: a user gives the screen the time to take each input in.
            fun sent(name: String) = (send.tag as Form).values.single { it.name == name }.value
            repeat(4) { stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }
            waitFor { sent("rating") == 4 }
            write.findViewById<EditText>(R.id.write_review_description).setText("Clear stories, well told.")
            waitFor { sent("description") == "Clear stories, well told." }
            send.performClick()
            waitFor { server.reviews(5003).isNotEmpty() }
            assertEquals(4.0, server.reviews(5003).single()["rating"].asDouble, 0.0)
            assertEquals("Clear stories, well told.", server.reviews(5003).single()["description"].asString)
            waitFor { write.isFinishing }
            assertSame(reviews, app.follow())

            // Back on the detail, then its reviews once more.
            reviews.finish()
            assertSame(detail, app.follow())
            // Its header now shows the product's stars, the mean of its reviews' ratings (the one sent: four), and their count.
            fun count() = detail.findViewById<TextView>(R.id.rating_cnt_tv)
            waitFor(30, state = { screenTexts(detail) }) {
                lists(detail.window.decorView).forEach { it.scrollToPosition(0) }
                layOut(detail)
                count()?.isShown == true && count().text.toString() == "(1x)"
            }
            assertEquals(4f, (count().parent as View).findViewById<RatingIndicator>(R.id.rating_indicator).rating, 0f)
            waitFor { reveal(detail, R.id.rating_text_ll) && "1 review rated by short" in screenTexts(detail) }
            tap(detail, R.id.rating_text_ll)
            val again = app.follow()
            waitFor { "1 reviews count" in screenTexts(again) }
            waitFor { reveal(again) { "Clear stories, well told." in screenTexts(again) } }

            // The writer owns the e-book: the review is marked a verified purchase, and its badge explains itself.
            tap(again, R.id.verified_purchase_ll)
            assertEquals(InfoDialogActivity::class.java, app.follow().javaClass)
            assertTrue(again.getString(R.string.verified_purchase_message) in screenTexts(ShadowDialog.getLatestDialog().window!!))
            waitForComposeIdle()
        } finally {
            server.stop()
        }
    }
}
