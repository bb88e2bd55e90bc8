package cz.pridador.base.net

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.net.activity.CaptchaActivity
import cz.pridador.base.net.fragment.CaptchaFragment
import cz.pridador.base.payment.activity.fastorder.FastOrderActivity
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.passFirstRun
import start.runFor
import start.signIn
import start.startFastOrder
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 29, the captcha: the server answers the signed-in user's fast order with its captcha demand (430); the app's
 * captcha interceptor opens the captcha screen, which shows the server's image captcha; the user types its text, the
 * server accepts it, the call is sent again and the fast order loads.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptchaJobTest {

    @Test
    fun aDemandedCaptchaIsAnsweredFromItsImageAndTheOrderGoesOn() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app) as FragmentActivity
            signIn(server)
            server.demandCaptcha()
            startFastOrder(tabs)
            // The fast order's info call meets the demand: the captcha screen shows the server's image and a text field.
            val captcha = app.follow()
            assertEquals(CaptchaActivity::class.java, captcha.javaClass)
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<View>(R.id.captcha_code_et) != null }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(((dialog.findViewById<ImageView>(R.id.captcha_image)!!.drawable as BitmapDrawable).bitmap.width) > 0)
            dialog.findViewById<EditText>(R.id.captcha_code_et)!!.setText(server.captchaAnswer())
            // The answer sent is the one its view model's state holds: OK is clicked once the typed answer is there.
            waitFor { allFragments(captcha).filterIsInstance<CaptchaFragment>().single().viewModel.state.value.alzaCaptchaCode == server.captchaAnswer() }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // The answer accepted, the call goes on and the fast order loads.
            waitFor { captcha.isFinishing }
            val order = app.follow()
            assertEquals(FastOrderActivity::class.java, order.javaClass)
            assertFalse(server.isCaptchaDemanded())
            val button = order.findViewById<View>(R.id.action_btn)!!
            waitFor { button.isEnabled }
            runFor(10)
        } finally {
            server.stop()
        }
    }
}
