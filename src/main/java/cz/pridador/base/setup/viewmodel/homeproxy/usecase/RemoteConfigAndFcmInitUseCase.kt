package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import app.analytics2.AnalyticsTracker
import app.storage.AppInfoProvider
import cz.pridador.base.api.notification.api.NotificationConfig
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.mvi.UseCase
import app.registration.RegistrationService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import app.logging.api.EventLogger
import user.UserRepository

/**
 * Use case responsible for the remote config fetch and registration fcm.
 *
 * @param analyticsNavigationRouter instance of [AnalyticsTracker]
 * @param eventLogHelper instance of [EventLogger]
 * @param userRepository instance of [UserRepository]
 * @param appProvider instance of [AppInfoProvider]
 * @param fcmProvider instance of [RegistrationService]
 * @param config instance of [NotificationConfig]
 * @param remoteConfig instance of [RemoteConfig2]
 * @param onSuccess lambda to retrieve the success state of the presentation layer
 */
internal class RemoteConfigAndFcmInitUseCase<T>(
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val eventLogHelper: EventLogger,
    private val userRepository: UserRepository<*, *>,
    private val appProvider: AppInfoProvider,
    private val fcmProvider: RegistrationService,
    private val config: NotificationConfig,
    private val remoteConfig: RemoteConfig2,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    /**
     * The incoming value is ignored; each new value cancels the running fetch and registration and
     * starts them over.
     */
    override fun Flow<Any>.process(): Flow<T> =
        transformLatest {
            emitAll(
                RegistrationStatusFlow(
                    upstream = remoteConfig
                        .fetchFlow(
                            interval = 0,
                            eventLogHelper = eventLogHelper
                        )
                        .take(count = 1)
                ).onStart {
                    // onStart runs before the fetch is collected, so user properties are updated
                    // first on every restart.
                    analyticsNavigationRouter.updateUserProperties()
                }
            )
        }

    private inner class RegistrationStatusFlow(
        private val upstream: Flow<Unit>,
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Because of take(1), this block runs at most once per collection.
            upstream.collect {
                // Anything other than Authorized gives a null user, so the check and registration
                // use a null login.
                val user = (userRepository.user().value as? Authorization.Authorized<*>)?.data as? Authorized

                if (fcmProvider.isRegistrationNeeded(
                        login = user?.login,
                        versionCode = appProvider.app().versionCode
                    )
                ) {
                    fcmProvider.register(
                        applicationType = config.fcmApplicationType(),
                        login = user?.login,
                        versionCode = appProvider.app().versionCode
                    )
                }
                // Success is emitted whether or not registration was needed. If the check or
                // register throws, nothing is emitted.
                collector.emit(onSuccess())
            }
        }
    }
}
