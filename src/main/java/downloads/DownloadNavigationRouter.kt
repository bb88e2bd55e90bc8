package downloads

import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Gives the commands that keep downloads going across restarts and lost connections: the start-up
 * use case runs them, the media download navigator builds them.
 */
interface DownloadNavigationRouter {

    /** Registers a receiver that resumes downloads when the connection comes back. */
    fun registerConnectivityReceiver(): NavCommand

    /** Restarts the downloads that a device restart interrupted. */
    fun startDownloadRecoveryAction(): NavCommand
}
