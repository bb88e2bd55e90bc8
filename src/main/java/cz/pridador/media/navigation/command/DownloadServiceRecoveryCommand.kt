/*
 * Starts each of the two download services through an intent that the injected IntentProvider
 * builds for its recovery action.
 */
package cz.pridador.media.navigation.command

import androidx.fragment.app.FragmentActivity
import callbacks.IntentProvider
import cz.pridador.base.utils.navigation.command.NavCommand

class DownloadServiceRecoveryCommand(
    private val downloadNavigationRouter: IntentProvider
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // The services are started one after another in array order.
        arrayOf("cz.pridador.music.downloader.action.RECOVERY", "cz.pridador.reader.downloader.action.RECOVERY").forEach { key ->
            target.startService(downloadNavigationRouter.getIntentForAction(key))
        }
    }
}
