/*
 * OkHttp interceptor that sends each request and checks whether the response reports a locked cart
 * through the error-code header. If it does, it decodes the message from the second header and
 * shows it in a dialog. Depending on the user's answer, it either unlocks the cart through the
 * repository and resends the request, or aborts the call. The OkHttp thread blocks with
 * runBlocking while the dialog and the unlock run.
 */
package cz.pridador.base.net.interceptor.cart

import android.util.Base64
import app.logging.api.EventLogger
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.net.api.model.response.LockCartResponse
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import cz.pridador.base.api.net.api.util.LockCartDialog
import cz.pridador.base.net.repository.InterceptorRepository
import cz.pridador.base.net.util.TimeoutErrorHandler
import cz.pridador.base.repository.utils.SilentFailException
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response

internal class LockCartInterceptor(
    private val interceptorRepository: InterceptorRepository,
    private val eventLogHelper: EventLogger,
    private val lockCartDialog: LockCartDialog,
    private val interceptorSuspender: InterceptorSuspender,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        var response = chain.proceed(request.build())

        // Holding the instance lock means concurrent calls through this interceptor handle a
        // locked cart one at a time, so only one dialog is open at once.
        synchronized(this) {
            response.takeIf { it.header(HEADER_ERROR_CODE) == LOCKED_CART_ERROR_CODE }?.also {
                val shouldUnlockCart = runBlocking {
                    // Logs a warning when the user takes too long to answer the dialog
                    val timeoutWarning = async {
                        delay(60000)
                        eventLogHelper.sendEventLog(
                            EventLogParams.Severity.WARNING,
                            EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_WARNING,
                            IOException(TimeoutException("Operation is running for too long!"))
                        )
                    }

                    // The header holds Base64 text, decoded to UTF-8 before it is shown in the
                    // dialog.
                    val message = Base64.decode(it.header(HEADER_ERROR_MSG), Base64.DEFAULT)
                        .toString(Charsets.UTF_8)

                    // The answer comes from the result bundle's "canUnlock" flag; a null result or
                    // missing value counts as refusal.
                    val canUnlock = interceptorSuspender.defer(
                        showDialog = { resultReceiver ->
                            lockCartDialog.show(LockCartResponse(message), resultReceiver)
                        },
                        retrieveValue = { _, resultData -> resultData?.getBoolean("canUnlock") }
                    ) ?: false

                    // Cancelling stops the warning from firing after the user answers within the
                    // 60 s window.
                    if (timeoutWarning.isActive) {
                        timeoutWarning.cancel()
                    }

                    canUnlock
                }

                // The locked response is discarded, so its body is released before the chain
                // proceeds again.
                response.close()

                // The && short-circuits, so unlockCart runs only after the user agrees; any
                // refusal or failed unlock ends the call with SilentFailException.
                response = when {
                    shouldUnlockCart && unlockCart() -> chain.proceed(request.build())
                    else -> throw SilentFailException()
                }
            }
        }

        return response
    }

    /**
     * Waits up to 60 s for the repository's unlock result; on timeout the exception goes to
     * TimeoutErrorHandler, built with a lambda returning false, and its result is cast to Boolean.
     */
    private fun unlockCart(): Boolean {
        val timeoutErrorHandler = TimeoutErrorHandler(eventLogHelper) {
            false
        }

        return runBlocking {
            try {
                withTimeout(60000) {
                    interceptorRepository.unlockCart()
                }
            } catch (e: TimeoutCancellationException) {
                timeoutErrorHandler(e) as Boolean
            }
        }
    }

    companion object {
        private const val HEADER_ERROR_CODE = "appErrorCode"
        private const val HEADER_ERROR_MSG = "appErrorMsg"
        /**
         * The header value is compared as the string "3", not as a number.
         */
        private const val LOCKED_CART_ERROR_CODE = "3"
    }
}
