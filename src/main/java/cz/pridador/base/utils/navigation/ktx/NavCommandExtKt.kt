/*
 * Provides placeholder navigation commands: one that only shows a short unsupported-feature toast,
 * and one that shows a long toast and then relaunches the app's launcher activity.
 */
package cz.pridador.base.utils.navigation.ktx

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.command.navCommand
import res.Strings

fun NavCommand.Companion.dummy(): NavCommand {
    // The string resource id is passed directly, so makeText resolves the text itself.
    return navCommand { activity ->
        Toast.makeText(activity, Strings.unsupportedFeature, Toast.LENGTH_SHORT).show()
    }
}

@SuppressLint("SyntheticAccessor")
fun NavCommand.Companion.dummyHome(): NavCommand {
    return object : NavCommand() {
        override fun consumeExecute(target: FragmentActivity) {
            // The toast comes first, so it still appears if the launch intent lookup below throws.
            toastUnsupportedFeature(target)
            // requireNotNull throws IllegalArgumentException when the package has no launch
            // intent.
            val launcherComponent = requireNotNull(target.packageManager.getLaunchIntentForPackage(target.packageName))
            target.startActivity(launcherComponent)
        }
    }
}

private fun <T : Any> T.toastUnsupportedFeature(context: Context) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(context, context.getString(Strings.unsupportedFeature), Toast.LENGTH_LONG).show()
    } else {
        // off the main thread the message is only resolved, not shown
        javaClass
        context.getString(Strings.unsupportedFeature)
    }
}
