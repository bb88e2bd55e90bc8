/*
 * Declares a hub connection: connection state as a StateFlow, a SharedFlow of event access
 * signals, typed event streams per target, method invocation with a Boolean result, and start and
 * stop control.
 */
package app.signalr

import cz.pridador.base.api.coresignalr.api.model.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

interface HubConnection {
    val url: String
    val baseUrl: () -> String
    val path: String
    val stateChanges: StateFlow<ConnectionState>
    val eventAccessed: SharedFlow<Unit>
    val activeEvents: Map<String, Any>

    /**
     * kClass supplies the runtime type that events on target are delivered as.
     */
    fun <T : Any> on(target: String, kClass: KClass<T>): Flow<T>

    suspend fun <T> invoke(method: String, arg: T, retryIfNotConnected: Boolean): Boolean

    suspend fun startConnection()

    fun stopConnection()

    fun eventAccess(): Boolean
}
