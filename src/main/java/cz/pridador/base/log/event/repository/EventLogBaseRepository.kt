/*
 * Builds an event log record from caller parameters plus device, app, screen history, user and
 * recorded request data, and posts it through the event log service. sendEventLog does all of this
 * on the IO dispatcher: it reads device and app info once, takes the first value of the user flow,
 * and asks the subclass for the visitor id before sending. Subclasses only supply getVisitorId.
 */
package cz.pridador.base.log.event.repository

import app.analytics3.ScreenHistory
import app.google.DeviceProvider
import app.storage.AppInfoProvider
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.log.event.api.EventLogKtorService
import cz.pridador.base.log.event.model.request.ApiCall
import cz.pridador.base.log.event.model.request.EventLog
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

abstract class EventLogBaseRepository(
    private val eventLogService: EventLogKtorService,
    private val lifecycleLog: ScreenHistory,
    private val deviceProvider: DeviceProvider,
    private val appProvider: AppInfoProvider,
    private val requestLogger: RequestLogger,
    private val userRepository: UserRepository<*, *>,
) : EventLogRepository {

    override suspend fun sendEventLog(params: EventLogParams) {
        withContext(Dispatchers.IO) {
            val device = deviceProvider.device()
            val app = appProvider.app()

            // Fields not taken from params come from the providers read above, the screen history,
            // the user flow and the request logger; userId stays null unless the first emitted
            // authorization is Authorized and its data is an Authorized instance.
            val log = EventLog(
                errorType = params.errorType?.value,
                cartItems = params.cartItems,
                startPageParameters = params.startIntents,
                previousPages = lifecycleLog.previousPages,
                tag = params.tag,
                severity = params.severity.value,
                clientMessage = params.clientMessage,
                serverMessage = params.serverMessage,
                stackTrace = params.stackTrace,
                state = params.state,
                statusCode = params.statusCode,
                userId = userRepository.user().first().let { authResult ->
                    when (authResult) {
                        is Authorization.Authorized -> authResult.data as? Authorized
                        is Authorization.Unauthorized -> null
                    }
                }?.userId,
                visitorId = getVisitorId(),
                osVersion = device.osVersion,
                logKeys = params.logKeys,
                apiCalls = requestLogger.listLogs().toApiCall(),
                platform = device.platform.id,
                application = app.projectId,
                manufacturer = device.manufacturer,
                model = device.model,
                deviceName = device.name,
                appVersionName = app.versionName,
                appVersionCode = app.versionCode,
            )

            // Any exception from building or sending the log propagates to the caller, which
            // EventLogWorker turns into a retry.
            eventLogService.logEvent(log)
        }
    }

    /**
     * Wraps each recorded request in an ApiCall through its one-argument constructor, keeping the
     * logger's order.
     */
    private fun List<RequestLogger.RequestLog>.toApiCall(): List<ApiCall> {
        return map(::ApiCall)
    }

    /**
     * A null result is sent as a null visitorId.
     */
    protected abstract suspend fun getVisitorId(): Long?
}
