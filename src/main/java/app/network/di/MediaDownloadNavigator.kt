/*
 * Supplies two download recovery commands built around the same injected IntentProvider:
 * registerConnectivityReceiver returns MediaDownloadRecoveryCommand, and
 * startDownloadRecoveryAction returns DownloadServiceRecoveryCommand.
 */
package app.network.di

import callbacks.IntentProvider
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.navigation.command.DownloadServiceRecoveryCommand
import cz.pridador.media.navigation.command.MediaDownloadRecoveryCommand
import downloads.DownloadNavigationRouter

class MediaDownloadNavigator(
    private val mediaDownloadNavigationRouter: IntentProvider
) : DownloadNavigationRouter {

    override fun registerConnectivityReceiver(): NavCommand {
        return MediaDownloadRecoveryCommand(mediaDownloadNavigationRouter)
    }

    override fun startDownloadRecoveryAction(): NavCommand {
        return DownloadServiceRecoveryCommand(mediaDownloadNavigationRouter)
    }
}
