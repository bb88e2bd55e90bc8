/*
 * Opens a URL in an external browser and shows an error toast when that cannot be done.
 */
package cz.pridador.base.web.navigation.command

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import app.logging.api.EventLogger
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.util.ExternalBrowserOpener
import intent.check.IntentResolver
import resources.R

class OpenExternalBrowserCommand(
    private val url: String,
    private val eventLogHelper: EventLogger,
    private val packageManager: PackageManager,
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // The toast appears in two cases: when the opener returns no intent, or when no app can
        // resolve the intent. When startActivity runs, the chain ends in Unit, which is not null,
        // so the toast is skipped.
        ExternalBrowserOpener(eventLogHelper, packageManager)
            .openExternalBrowser(url)
            ?.let { intent ->
                intent.takeIf { IntentResolver().canResolveIntent(target, it) }
                    ?.let{ target.startActivity(it) }
            } ?: target.toast(R.string.error_cannot_open_link)
    }

}
