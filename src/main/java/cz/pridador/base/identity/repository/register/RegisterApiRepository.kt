/*
 * Sends a registration through a Ktor service and turns the outcome into a RegisterState. A
 * successful call yields OnSuccess with the server's message. An API error with code 101 becomes
 * OnNeedEmailCode and code 23 becomes OnWrongEmailCode, so the caller can ask for the e-mail code
 * again. Any other API error is logged through EventLogger and rethrown, and exceptions of other
 * types pass through untouched.
 */
package cz.pridador.base.identity.repository.register

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.identity.api.RegisterKtorService
import cz.pridador.base.identity.model.register.data.RegisterState
import cz.pridador.base.identity.model.register.request.Register
import cz.pridador.base.repository.utils.AlzaApiResponseBodyException
import app.logging.api.EventLogger
import javax.inject.Provider

class RegisterApiRepository(
    private val registerService: Provider<RegisterKtorService>,
    private val eventLogHelper: EventLogger,
) : RegisterRepository {

    override suspend fun register(
        email: String,
        phone: String,
        password: String,
        code: String?
    ): RegisterState {
        return try {
            // The service is fetched from the Provider on every call, so the Provider decides
            // which instance serves each request.
            val response = registerService.get().sendRegistration(
                Register(
                    email,
                    phone,
                    password,
                    code
                )
            )

            RegisterState.OnSuccess(response.msg)
        } catch (error: AlzaApiResponseBodyException) {
            when (error.errorCode) {
                // the server asks for the code sent by e-mail
                101 -> RegisterState.OnNeedEmailCode(
                    error.message
                )
                // the e-mail code was not accepted
                23 -> RegisterState.OnWrongEmailCode(
                    error.message
                )
                else -> {
                    // Logs at TRACE severity with the error code and full stack trace; a null
                    // message is sent as an empty string.
                    eventLogHelper.sendEventLog(
                        EventLogParams.Severity.TRACE,
                        error.errorCode,
                        EventLogParams.ErrorType.GENERAL_CREATE_USER,
                        error.message.orEmpty(),
                        error.stackTraceToString()
                    )
                    // Rethrowing the original exception leaves handling of unexpected errors to
                    // the caller.
                    throw error
                }
            }
        }
    }
}
