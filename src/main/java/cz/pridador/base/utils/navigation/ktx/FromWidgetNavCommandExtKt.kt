/*
 * Provides placeholder widget commands: one with an empty intent, and one that opens the app's
 * launcher activity after reporting the feature as unsupported.
 */
package cz.pridador.base.utils.navigation.ktx

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Toast
import cz.pridador.base.utils.navigation.command.FromWidgetNavCommand
import cz.pridador.base.utils.navigation.command.fromWidgetNavCommand
import res.Strings

fun FromWidgetNavCommand.Companion.dummy(): FromWidgetNavCommand {
    return fromWidgetNavCommand {
        Intent()
    }
}

fun FromWidgetNavCommand.Companion.dummyHome(): FromWidgetNavCommand {
    return fromWidgetNavCommand {
        // requireNotNull throws IllegalArgumentException if the package has no launch intent.
        val launcherComponent = requireNotNull(packageManager.getLaunchIntentForPackage(packageName))
        // Runs each time getIntent is called, so the message is raised whenever the intent is
        // built.
        toastUnsupportedFeature(this)
        launcherComponent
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
