/*
 * Registers an ActionBroadcastReceiver on the application context for each of the two download
 * recovery actions, listening for CONNECTIVITY_ACTION broadcasts; unlike
 * DownloadServiceRecoveryCommand, it starts no service itself.
 */
package cz.pridador.media.navigation.command

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.util.ActionBroadcastReceiver
import cz.pridador.media.util.AlzaMediaApplication
import callbacks.IntentProvider

class MediaDownloadRecoveryCommand (
    private val mediaDownloadNavigationRouter: IntentProvider
) : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // Any action that the application reports as already registered is skipped, so running
        // this again does not add duplicate receivers.
        arrayOf("cz.pridador.music.downloader.action.RECOVERY", "cz.pridador.reader.downloader.action.RECOVERY").forEach { key ->
            if (!(target.applicationContext as AlzaMediaApplication).isConnectionActionRegistered(key)) {
                // Registering on the application context ties the receiver to the application
                // rather than to the target activity.
                target.applicationContext.registerReceiver(
                    ActionBroadcastReceiver(
                        mediaDownloadNavigationRouter,
                        key
                    ),
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            }
        }
    }
}
