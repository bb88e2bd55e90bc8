/*
 * Turns every incoming value into one onSuccess result, first pinging the server through the setup
 * repository when the current user's vztx equals VZTX_NOT_SET. The user is read from the
 * repository's current authorization, whether authorized or not, both before and after the ping. A
 * failing ping is logged as an error event and rethrown, so the flow fails without emitting. A
 * ping that still leaves vztx unset is only logged.
 */
package cz.pridador.base.setup.web.viewmodel.homeproxy.usecase

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.repository.utils.AlzaApiResponseException
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BaseUserWeb
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import app.logging.api.EventLogger

class ServerSetupUseCase<T>(
    private val setupWebRepository: SetupWebRepository,
    private val userRepository: UserWebRepository,
    private val eventLogHelper: EventLogger,
    private val onSuccess: () -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // transformLatest cancels the work started for an earlier value when a new one arrives, so
        // only the latest input can reach the onSuccess emission.
        return transformLatest {
            emitAll(flow {
                val userData = when (val authorization = userRepository.user().value) {
                    is Authorization.Authorized -> authorization.data
                    is Authorization.Unauthorized -> authorization.data
                }
                // The server is pinged only while the user has no VZTX yet
                if (userData.vztx == BaseUserWeb.VZTX_NOT_SET) {
                    try {
                        setupWebRepository.ping()
                    } catch (ex: Exception) {
                        // The error code comes from the API response exception when the failure is
                        // one; any other exception is logged with -1.
                        eventLogHelper.sendEventLog(
                            EventLogParams.Severity.ERROR,
                            (ex as? AlzaApiResponseException)?.errorCode ?: -1,
                            EventLogParams.ErrorType.GENERAL_PING,
                            ex.message.orEmpty(),
                            ex.stackTraceToString()
                        )
                        // Rethrowing ends the flow with this error, so onSuccess is not emitted
                        // for this input.
                        throw ex
                    }

                    val pingedUserData = when (val authorization = userRepository.user().value) {
                        is Authorization.Authorized -> authorization.data
                        is Authorization.Unauthorized -> authorization.data
                    }
                    // An unset vztx after a successful ping is logged but does not stop the
                    // success emission below.
                    if (pingedUserData.vztx == BaseUserWeb.VZTX_NOT_SET) {
                        eventLogHelper.sendLog(
                            EventLogParams(EventLogParams.Severity.ERROR)
                                .errorType(EventLogParams.ErrorType.GENERAL_PING)
                                .clientMessage("VZTX not set!")
                        )
                    }
                }
                emit(onSuccess())
            })
        }
    }
}
