/*
 * Each confirmed locale setting becomes a short stream of results. The repository write and the
 * channel refresh run on the IO dispatcher, and onLoading is passed to emitItemIfNotEmittedInTime.
 * Any failure caught by catchAndPrint is mapped through onError, using the message from
 * getMessageWithFallback.
 */
package cz.pridador.base.settings.viewmodel.locale.usecase

import cz.pridador.base.api.notification.api.NotificationController
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.settings.model.data.locale.UserLocaleSetting
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import repository.LocaleCountryRepository
import user.UserRepository

/**
 * Stores the confirmed user locale, refreshes the notification channels for its language
 * and maps loading, success and failure to [T].
 */
class LocaleConfirmedUseCase<T>(
    private val localeCountryRepository: LocaleCountryRepository,
    private val userRepository: UserRepository<*, *>,
    private val notificationProvider: NotificationController,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (message: StringResource) -> T,
) : UseCase<UserLocaleSetting, T> {

    /**
     * transformLatest cancels the work for an older setting when a newer one arrives, so only the
     * latest setting's result reaches the collector.
     */
    override fun Flow<UserLocaleSetting>.process() = transformLatest { localeSt ->
        emitAll(flow {
            // Runs first; if it throws, channels are not refreshed and onSuccess is never emitted.
            localeCountryRepository.setUserLocale(localeSt.userLocale)
            // Only the locale's language is passed on, not the whole locale.
            notificationProvider.updateNotificationChannels(localeSt.userLocale.language)
            emit(onSuccess())
        }.emitItemIfNotEmittedInTime(onLoading())
            .catchAndPrint { cause ->
                emit(onError(cause.getMessageWithFallback()))
            }
            .flowOn(DispatchersProvider.IO))
    }
}
