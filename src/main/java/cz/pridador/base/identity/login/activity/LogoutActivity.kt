/*
 * Shows a non-cancelable LogoutFragment dialog and routes activity results to it. The dialog is
 * looked up by LOGOUT_DIALOG_TAG instead of being held in a field.
 */
package cz.pridador.base.identity.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.identity.login.fragment.LogoutFragment
import cz.pridador.base.net.activity.BaseNetActivity

class LogoutActivity : BaseNetActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the dialog found by tag. If no dialog is present, nothing here
        // receives them.
        val fragment = supportFragmentManager.findFragmentByTag(LOGOUT_DIALOG_TAG)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val previousFragment = supportFragmentManager.findFragmentByTag(LOGOUT_DIALOG_TAG)
        // Checking the tag first keeps recreation from showing a second dialog over the one the
        // fragment manager restored.
        if (previousFragment !is LogoutFragment) {
            val fragment = LogoutFragment.newInstance()
            fragment.isCancelable = false
            fragment.show(supportFragmentManager, LOGOUT_DIALOG_TAG)
        }
    }

    companion object {

        private const val LOGOUT_DIALOG_TAG = "LogoutFragment"

        fun getStartActivityIntent(context: Context): Intent {
            return BaseNetActivity.getActivityIntent(context, LogoutActivity::class.java)
        }
    }
}
