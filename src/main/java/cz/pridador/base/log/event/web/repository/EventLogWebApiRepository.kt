/*
 * Supplies a visitor id for event logs by reading the current user from the user repository, on
 * top of the shared EventLogBaseRepository behaviour.
 */
package cz.pridador.base.log.event.web.repository

import app.storage.AppInfoProvider
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.log.event.api.EventLogKtorService
import cz.pridador.base.log.event.repository.EventLogBaseRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BaseUserWeb
import app.google.DeviceProvider
import kotlinx.coroutines.flow.first
import app.analytics3.ScreenHistory
import user.UserRepository

class EventLogWebApiRepository(
    eventLogService: EventLogKtorService,
    lifecycleLog: ScreenHistory,
    deviceProvider: DeviceProvider,
    appProvider: AppInfoProvider,
    requestLogger: RequestLogger,
    private val userRepository: UserRepository<*, *>
) : EventLogBaseRepository(eventLogService, lifecycleLog, deviceProvider, appProvider, requestLogger, userRepository) {


    /**
     * Returns null unless the repository is a UserWebRepository. Otherwise it suspends for the
     * first user emission, takes its data whether authorized or not, and returns the vztx value of
     * that BaseUserWeb.
     */
    override suspend fun getVisitorId(): Long? {
        val repository = userRepository as? UserWebRepository ?: return null
        val data = when (val authorization = repository.user().first()) {
            is Authorization.Authorized -> authorization.data
            is Authorization.Unauthorized -> authorization.data
        }
        return (data as BaseUserWeb).vztx
    }
}
