/*
 * Default bodies for routes backed by no real screen: each reports the ShareDefaults
 * unsupported-feature text and then either returns an empty placeholder or falls back to the app's
 * launch activity. The report is a toast only when it runs on the main looper.
 */
package cz.pridador.base.navigation.router

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.dummy.DummyToastCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import res.ShareDefaults

interface DummyRouter {

    /**
     * Returns a plain DialogFragment with no content, after reporting the feature as unsupported.
     */
    fun getDummyDialogFragment(context: Context): DialogFragment {
        printUnsupportedFeature(context)
        return DialogFragment()
    }

    fun getDummyNavCommand(): NavCommand = DummyToastCommand()

    fun printUnsupportedFeature(context: Context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, context.getString(ShareDefaults.unsupportedFeature), Toast.LENGTH_LONG).show()
        } else {
            // Off the main thread no toast is shown.
            context.getString(ShareDefaults.unsupportedFeature)
        }
    }

    fun startHomeDummyActivity(context: Context) {
        context.startActivity(getStartHomeDummyActivityIntent(context))
    }

    fun getStartHomeDummyActivityIntent(context: Context): Intent {
        // Uses the package's own launch intent; requireNotNull throws IllegalArgumentException if
        // the package has no launcher activity.
        val intent = requireNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
        printUnsupportedFeature(context)
        return intent
    }

    fun printUnsupportedFeature(fragment: Fragment) {
        printUnsupportedFeature(fragment.requireContext())
    }

    /**
     * Same fallback as startHomeDummyActivity, but it runs only when the returned command is
     * executed against an activity.
     */
    fun dummyHome(): NavCommand = object : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            printUnsupportedFeature(target)
            val nextIntent = requireNotNull(target.packageManager.getLaunchIntentForPackage(target.packageName))
            target.startActivity(nextIntent)
        }
    }
}
