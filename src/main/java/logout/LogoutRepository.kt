package logout

import kotlinx.coroutines.channels.Channel

/**
 * Signals that the identity server's logout has finished.
 */
interface LogoutRepository {

    val logoutChannel: Channel<Unit>

    suspend fun setLogoutCompleted()
}
