/*
 * Intercepts HTTP responses and, when a 401 or 490 response is recognised as a two-factor
 * challenge, runs a two-step dialog flow before retrying the request once. The first dialog
 * gathers TwoFactorData within a time limit, and the second dialog uses that data to return an
 * Activity result code. Both dialogs are awaited by blocking the calling network thread through
 * InterceptorSuspender.defer. If the user then has an access token, the original request is
 * rebuilt with an auth header and sent again; every other outcome closes the response and throws
 * TwoFactorException.
 */
package cz.pridador.base.net.interceptor.auth

import android.app.Activity
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.api.net.api.model.response.twofactor.InitTwoFactorData
import cz.pridador.base.api.net.api.util.InitTwoFactorDialog
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import cz.pridador.base.api.net.api.util.TwoFactorDialog
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.net.util.TimeoutErrorHandler
import cz.pridador.base.net.util.TwoFactorException
import cz.pridador.base.net.util.setAuthHeader
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import app.logging.api.EventLogger
import com.google.gson.Gson
import user.UserRepository
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle
import java.io.IOException
import java.util.concurrent.TimeoutException

class TwoFactorInterceptor(
    private val twoFactorRepository: TwoFactorApi2,
    private val userRepository: UserRepository<*, *>,
    private val serverConfigRepository: ServerRepository,
    private val eventLogHelper: EventLogger,
    private val initTwoFactorDialog: InitTwoFactorDialog,
    private val twoFactorDialog: TwoFactorDialog,
    private val interceptorSuspender: InterceptorSuspender,
    private val gson: Gson
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // The builder is kept so that a retry reuses the same method, URL and body and only adds
        // the auth header.
        val originRequest = requestBuilder.build()
        val originResponse = chain.proceed(originRequest)
        // Only 401 and 490 go on to the challenge check; a 200, for example, is returned
        // untouched.
        if (originResponse.code != 401 && originResponse.code != 490) {
            return originResponse
        }

        // The lock is held while the dialogs are shown, so concurrent challenged requests are
        // handled one after another and each waits for the earlier flow to finish.
        synchronized(this@TwoFactorInterceptor) {
            if (twoFactorRepository.isTwoFactor(originResponse)) {
                // peekBody copies the body without consuming it, so originResponse can still be
                // returned or closed later.
                val body = originResponse.peekBody(Long.MAX_VALUE).string()
                val initTwoFactorData = gson.fromJson(body, InitTwoFactorData::class.java)

                val timeoutErrorHandler = TimeoutErrorHandler(eventLogHelper) { null as TwoFactorData? }

                // A null result, for example a bundle without a "TwoFactorData" entry, is handled
                // by the elvis branch below and fails the request.
                val twoFactorData = runBlocking(EmptyCoroutineContext) {
                    try {
                        // Only this first dialog has a time limit; the second dialog waits for as
                        // long as it takes.
                        withTimeout(
                            timeMillis = TWO_FACTOR_DATA_INPUT_TIMEOUT
                        ) {
                            interceptorSuspender.defer(
                                showDialog = showDialog@{ resultReceiver ->
                                    initTwoFactorDialog.show(
                                        data = cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData(
                                            initTwoFactorData
                                        ),
                                        resultReceiver = resultReceiver
                                    )
                                },
                                retrieveValue = { _, bundle ->
                                    bundle?.getBundle("TwoFactorData")?.let { twoFactorBundle ->
                                        decodeFromBundle(
                                            BundleCodec(BundleSerializers),
                                            twoFactorBundle,
                                            typeOf<TwoFactorData>(),
                                            0
                                        ) as TwoFactorData?
                                    }
                                }
                            )
                        }
                    } catch (timeoutCancellationException: TimeoutCancellationException) {
                        // The handler's fallback yields null, so the handler rethrows the timeout;
                        // the response is closed first.
                        originResponse.close()
                        timeoutErrorHandler(timeoutCancellationException) as TwoFactorData?
                            ?: throw timeoutCancellationException
                    }
                } ?: run {
                    originResponse.close()
                    throw TwoFactorException()
                }

                // This blocks until the second dialog returns a result code, with no timeout.
                val userSignInChallengeResult = runBlocking(EmptyCoroutineContext) {
                    // Logs a warning when the user takes too long to answer the challenge
                    val longRunningOperationWatcher = async {
                        // 300_000 ms is five minutes; the watcher only logs a warning and never
                        // aborts the wait.
                        delay(300_000L)

                        eventLogHelper.sendEventLog(
                            severity = EventLogParams.Severity.WARNING,
                            errorType = EventLogParams.ErrorType.GENERAL_BLOCKING_TIMEOUT_WARNING,
                            throwable = IOException(TimeoutException("Operation is running for too long!"))
                        )
                    }

                    return@runBlocking interceptorSuspender.defer(
                        showDialog = showDialog@{ resultReceiver ->
                            twoFactorDialog.show(
                                initData = cz.pridador.base.api.net.api.model.data.twofactor.InitTwoFactorData(
                                    initTwoFactorData
                                ),
                                twoFactorData = twoFactorData,
                                resultReceiver = resultReceiver
                            )
                        },
                        retrieveValue = { resultCode, _ ->
                            resultCode
                        }
                    ).also {
                        // runBlocking waits for its child coroutines, so without this cancel an
                        // early answer would still block for the rest of the five minutes and log
                        // the warning.
                        with(longRunningOperationWatcher) {
                            if (isActive) {
                                cancel()
                            }
                        }
                    }
                }

                var sessionObtained = false
                // Any other code, such as RESULT_CANCELED, falls through to the failure path.
                if (userSignInChallengeResult == Activity.RESULT_OK) {
                    // The current user state decides success; only an Authorized user whose access
                    // token is not null leads to a retry.
                    val authorized = when (val authorization = userRepository.user().value) {
                        is Authorization.Authorized -> authorization.data
                        is Authorization.Unauthorized -> null
                    } as Authorized?
                    if (authorized?.authToken?.accessToken != null) {
                        requestBuilder.setAuthHeader(
                            userRepository = userRepository,
                            serverConfigRepository = serverConfigRepository,
                            url = originRequest.url.toString()
                        )
                        // Only the retried response is returned, so the challenged one must be
                        // closed before the chain proceeds a second time.
                        originResponse.close()
                        sessionObtained = true
                    }
                }
                if (sessionObtained) {
                    // The request is retried exactly once, and its response is returned whatever
                    // its status code.
                    return chain.proceed(requestBuilder.build())
                }

                // This is reached when the result is not RESULT_OK or the user has no access
                // token.
                originResponse.close()
                throw TwoFactorException()
            }
        }

        // This is reached for 401 or 490 responses that isTwoFactor does not accept; they pass
        // through with their body unread.
        return originResponse
    }

    companion object {
        /**
         * 15_000 ms is 15 seconds, the limit for collecting TwoFactorData from the first dialog.
         */
        private const val TWO_FACTOR_DATA_INPUT_TIMEOUT = 15_000L
    }
}
