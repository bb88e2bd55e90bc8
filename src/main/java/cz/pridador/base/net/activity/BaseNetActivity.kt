/*
 * Base for activities that host a single dialog and add it in onCreate through the addFragment
 * hook. A flag saved in onSaveInstanceState tells a configuration change apart from any other
 * recreation.
 */
package cz.pridador.base.net.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.utils.ktx.finishWithoutAnimation

abstract class BaseNetActivity : DelegateActivity() {

    override val toolbarDelegates = ArrayList<ToolbarDelegate>()

    companion object ActivityIntents {

        fun getActivityIntent(context: Context, activityClass: Class<out BaseNetActivity>): Intent {
            val intent = Intent(context, activityClass)
            // A non-activity context has no task to join, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK to start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_FROM_BACKGROUND)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state whose flag is false, as after the process was killed, makes the activity
        // finish without adding a fragment. Rotation stores true, so the activity goes on to
        // addFragment.
        if (shouldFinishActivity(savedInstanceState)) {
            finishWithoutAnimation()
            return
        }
        addFragment()
    }

    private fun shouldFinishActivity(savedInstanceState: Bundle?) =
        savedInstanceState != null && !savedInstanceState.getBoolean("isAfterConfigurationChange")

    protected open fun addFragment() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isAfterConfigurationChange", isChangingConfigurations)
    }
}
