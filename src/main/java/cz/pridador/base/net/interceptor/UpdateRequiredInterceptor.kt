/*
 * Lets every call through, and on response code 433 blocks the calling thread until the
 * InterceptorSuspender's deferOk returns, handing it a step that shows the update dialog with a
 * ResultReceiver. The response is returned unchanged in every case.
 */
package cz.pridador.base.net.interceptor

import android.os.ResultReceiver
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.net.api.util.AppUpdateDialog
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import app.logging.api.EventLogger
import app.navigation2.AppNavigation
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext

class UpdateRequiredInterceptor(
    private val setupApiProvider: AppNavigation,
    private val eventLogHelper: EventLogger,
    private val appUpdateDialog: AppUpdateDialog,
    private val interceptorSuspender: InterceptorSuspender
) : Interceptor {

    companion object {
        private const val HTTP_UPGRADE_REQUIRED = 433
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val originalResponse = chain.proceed(requestBuilder.build())

        if (originalResponse.code == HTTP_UPGRADE_REQUIRED) {
            // Locking on the instance makes concurrent calls that get 433 run their deferOk one at
            // a time.
            synchronized(this) {
                runBlocking(EmptyCoroutineContext) {
                    // Logs a warning if the update dialog blocks for too long
                    val timeout = async {
                        // delay takes milliseconds, so the warning is logged after five minutes if
                        // deferOk has not returned by then.
                        delay(300_000)
                        eventLogHelper.sendEventLog(
                            EventLogParams.Severity.WARNING,
                            EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_WARNING,
                            IOException(TimeoutException("Operation is running for too long!"))
                        )
                    }

                    interceptorSuspender.deferOk { receiver: ResultReceiver -> appUpdateDialog.show(receiver) }
                    // runBlocking waits for its child coroutines, so without this cancel the call
                    // would stay blocked until the delay ends.
                    timeout.takeIf { it.isActive }?.cancel()
                }
            }
        }
        return originalResponse
    }
}
