/*
 * Signals completed logouts over a rendezvous channel, so each send suspends until a receiver
 * takes it.
 */
package cz.pridador.base.identity.login.repository

import kotlinx.coroutines.channels.Channel
import logout.LogoutRepository

class LogoutSignalRepository : LogoutRepository {

    override val logoutChannel: Channel<Unit> = Channel()

    override suspend fun setLogoutCompleted() {
        logoutChannel.send(Unit)
    }
}
