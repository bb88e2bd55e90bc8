/*
 * Hosts a non-cancelable captcha dialog. Launcher.startActivity puts a ResultReceiver in the
 * intent, and addFragment passes it on to the fragment.
 */
package cz.pridador.base.net.activity

import android.content.Context
import android.os.ResultReceiver
import cz.pridador.base.net.fragment.CaptchaFragment

class CaptchaActivity : BaseNetActivity() {

    override fun addFragment() {
        super.addFragment()
        // Looking up the tag first keeps a fragment restored after a configuration change from
        // being shown a second time.
        val captchaFragment =
            supportFragmentManager.findFragmentByTag("CaptchaFragment") as? CaptchaFragment
        if (captchaFragment == null) {
            // requireNotNull throws if the activity was started without the "receiver" extra, so
            // it must be launched through startActivity.
            val dialog = CaptchaFragment.newInstance(
                requireNotNull(intent.extras?.getParcelable<ResultReceiver>("receiver"))
            )
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "CaptchaFragment")
        }
    }

    companion object Launcher {

        private fun getIntent(context: Context) = ActivityIntents.getActivityIntent(
            context, CaptchaActivity::class.java
        )

        fun startActivity(context: Context, receiver: ResultReceiver) {
            val intent = getIntent(context)
            intent.putExtra("receiver", receiver)
            context.startActivity(intent)
        }
    }
}
