package signalrrepository

import cz.pridador.base.api.coresignalr.api.model.SignalRLog
import kotlinx.coroutines.flow.Flow

/**
 * The SignalR messages logged so far, for the debug log screen; null while none are known yet.
 */
interface SignalRLogRepository {
    fun getLogs(): Flow<List<SignalRLog>?>
}
