/*
 * OkHttp interceptor that passes requests through and, on status 430, solves a captcha before
 * retrying. Handling of 430 runs under a lock, so threads on the same interceptor take turns. The
 * lock holder retries once, then loops: it shows the captcha dialog through the suspender, and on
 * success sends the request again. The loop ends when a response other than 430 is returned, or
 * when the dialog result is not true, which throws.
 */
package cz.pridador.base.net.interceptor.captcha

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.net.api.util.CaptchaDialog
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import cz.pridador.base.repository.utils.CaptchaFailedException
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.logging.api.EventLogger
import okhttp3.Interceptor
import okhttp3.Response

class CaptchaInterceptor(
    private val eventLogHelper: EventLogger,
    private val captchaDialog: CaptchaDialog,
    private val interceptorSuspender: InterceptorSuspender,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The builder is kept so each retry sends a new build of the same request.
        val requestBuilder = request.newBuilder()
        val oldResponse = chain.proceed(requestBuilder.build())
        synchronized(this) {
            // 430 means the server asks for a captcha to be solved
            if (oldResponse.code != 430) return oldResponse

             // Another thread may have solved the captcha while this one waited for the lock, so
             // retry once before showing the dialog. The first response is closed first, as the
             // chain cannot be called again while its body is open.
             oldResponse.close()
             var newResponse = chain.proceed(requestBuilder.build())
            if (newResponse.code != 430) {
                oldResponse.close()
                return newResponse
            }

            while(newResponse.code == 430) {
                newResponse.close()
                // runBlocking holds this network thread until the dialog returns, because
                // intercept must return a Response synchronously.
                val solved = runBlocking {
                    // If the dialog stays open longer than 300_000 ms, which is five minutes, a
                    // warning event is logged.
                    val sendTimeoutInfoEvent =
                        async {
                            delay(ALERT_AFTER_MILLIS)
                            eventLogHelper.sendEventLog(
                                severity = EventLogParams.Severity.WARNING,
                                errorType = EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_WARNING,
                                throwable = IOException(TimeoutException("Operation is running for too long!"))
                            )
                        }
                    val solved = interceptorSuspender.deferOk {
                        captchaDialog.show(it)
                    }
                    // Cancelling stops the warning from being logged once the dialog has returned
                    // early.
                    if(sendTimeoutInfoEvent.isActive) sendTimeoutInfoEvent.cancel()

                    return@runBlocking solved

                }

                // Both false and null end here, and the exception leaves intercept for the caller.
                if (solved != true) {
                    oldResponse.close()
                    throw CaptchaFailedException()
                }

                // After a solved captcha the request is sent again, and another 430 goes back to
                // the dialog.
                newResponse = chain.proceed(requestBuilder.build())
                if (newResponse.code != 430) {
                    oldResponse.close()
                    return newResponse
                }
            }

            return oldResponse
        }
    }

    companion object {
        private const val ALERT_AFTER_MILLIS = 300_000L
    }
}
