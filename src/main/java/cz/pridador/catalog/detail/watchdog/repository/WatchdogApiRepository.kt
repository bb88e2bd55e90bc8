/*
 * Sends a watchdog request through the service and returns its reply message as a Flow.
 */
package cz.pridador.catalog.detail.watchdog.repository

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.catalog.detail.watchdog.api.WatchdogKtorService
import cz.pridador.catalog.detail.watchdog.model.request.SetWatchdog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Provider

internal class WatchdogApiRepository(
    private val watchdogRetrofitService: Provider<WatchdogKtorService>,
) : WatchdogRepository {

    /**
     * The flow is cold, so each collection makes one service call and emits its nullable msg once,
     * and the Provider is resolved inside it on IO.
     */
    override fun setWatchdog(request: SetWatchdog): Flow<String?> = flow {
        emit(watchdogRetrofitService.get().setWatchdog(request).msg)
    }.flowOn(DispatchersProvider.IO)
}
