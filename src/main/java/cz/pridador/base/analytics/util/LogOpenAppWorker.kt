/*
 * Background job that sends a stored open-app URL to the analytics service and then clears it.
 * doWork gives up once runAttemptCount reaches MAX_ATTEMPTS, and it finishes at once if no URL is
 * stored. If any step of the send throws, it asks WorkManager to retry. The service is fetched
 * lazily through a Provider. The nested Factory passes the same dependencies to each new worker.
 */
package cz.pridador.base.analytics.util

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import cz.pridador.base.analytics.api.AnalyticsKtorService
import cz.pridador.base.analytics.model.request.LogOpenApp
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.AuthorizationException
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.user.web.repository.model.BaseUserWeb
import app.google.DeviceProvider
import user.UserRepository
import kotlinx.coroutines.coroutineScope
import app.worker.WorkerCreator
import javax.inject.Provider
import coroutines.dispatchers.DispatchersProvider

internal class LogOpenAppWorker(
    private val analyticsService: Provider<AnalyticsKtorService>,
    private val userRepository: UserRepository<*, *>,
    private val deviceProvider: DeviceProvider,
    private val analyticsPrefs: AnalyticsPrefs,
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // The IO dispatcher is only read; the work runs in the caller's context
        DispatchersProvider.IO
        // runAttemptCount starts at 0, so attempts 0, 1 and 2 try the send. On the next run the
        // URL is deleted and success is returned, so the work is not scheduled again.
        if (runAttemptCount >= MAX_ATTEMPTS) {
            analyticsPrefs.deleteOpenAppUrl()
            return@coroutineScope Result.success()
        }
        val openAppUrl = analyticsPrefs.getOpenAppUrl() ?: return@coroutineScope Result.success()

        runCatching {
            // Both authorization states carry data. If that data is not an AuthShared, the cast
            // throws and onFailure turns it into a retry.
            val authData = userRepository.user().value.let { authorization ->
                when (authorization) {
                    is Authorization.Authorized -> authorization.data
                    is Authorization.Unauthorized -> authorization.data
                }
            } as AuthShared

            val params = LogOpenApp(
                url = openAppUrl,
                country = authData.country.countryCode,
                platform = deviceProvider.device().platform.id,
            )
            // The user is read again here. An authorized user is logged by userId. An unauthorized
            // user is logged by vztx, but only when the repository is a UserWebRepository. In
            // every other case no request is sent, yet the URL is still deleted below.
            val user = userRepository.user().value
            if (user.isAuthorized()) {
                // Inside this branch the Unauthorized case throws, which would also lead to a
                // retry.
                analyticsService.get().logOpenAppAuthorized(
                    userId = (when (user) {
                        is Authorization.Authorized -> user.data
                        is Authorization.Unauthorized ->
                            throw AuthorizationException.UnauthorizedException("User is not authorized")
                    } as Authorized).userId,
                    logOpenApp = params,
                )
            } else if (userRepository is UserWebRepository) {
                analyticsService.get().logOpenAppUnauthorized(
                    visitorId = (userRepository.user().value.let { authorization ->
                        when (authorization) {
                            is Authorization.Authorized -> authorization.data
                            is Authorization.Unauthorized -> authorization.data
                        }
                    } as BaseUserWeb).vztx,
                    logOpenApp = params,
                )
            }
        }.onFailure {
            // Any exception, whether a failed cast or a service error, leaves the URL stored for
            // the next attempt.
            return@coroutineScope Result.retry()
        }

        // This is reached only when the block finished without throwing, including the case where
        // no request was made.
        analyticsPrefs.deleteOpenAppUrl()

        Result.success()
    }

    class Factory(
        private val analyticsService: Provider<AnalyticsKtorService>,
        private val userRepository: UserRepository<*, *>,
        private val deviceProvider: DeviceProvider,
        private val analyticsPrefs: AnalyticsPrefs,
    ) : WorkerCreator {
        /**
         * Each call builds a new worker that shares the factory's dependencies.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker = LogOpenAppWorker(
            analyticsService,
            userRepository,
            deviceProvider,
            analyticsPrefs,
            appContext,
            params,
        )
    }

    private companion object {
        const val MAX_ATTEMPTS = 3
    }
}
