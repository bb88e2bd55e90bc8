/*
 * Shows a non-cancelable logout warning dialog, and skips creating it when a fragment tagged
 * "LogoutFragment" already exists. Callers get the launching intent from Launcher.getIntent and
 * start it themselves.
 */
package cz.pridador.base.net.activity

import android.content.Context
import cz.pridador.base.net.fragment.LogoutWarningDialogFragment

class LogoutInterceptorActivity : BaseNetActivity() {

    override fun addFragment() {
        super.addFragment()
        val lockCartFragment =
            supportFragmentManager.findFragmentByTag("LogoutFragment") as? LogoutWarningDialogFragment
        if (lockCartFragment == null) {
            val dialog: LogoutWarningDialogFragment = LogoutWarningDialogFragment()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "LogoutFragment")
        }
    }

    companion object Launcher {

        fun getIntent(context: Context) = ActivityIntents.getActivityIntent(
            context, LogoutInterceptorActivity::class.java
        )
    }
}
