/*
 * Maps each CaptchaNavigationData input to a stream of caller-defined states. The stream starts
 * with a loading value and then gives one success value per navigation from the repository,
 * carrying Recaptcha, a loaded Alza captcha code or NoSuitableCaptcha; failures become the error
 * value. Because flatMapLatest is used, a new input cancels the lookup still running for the
 * previous one.
 */
package cz.pridador.base.net.viewmodel.captcha.usecase

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.net.model.data.captcha.CaptchaData
import cz.pridador.base.net.model.data.captcha.NoSuitableCaptcha
import cz.pridador.base.net.model.data.captcha.Recaptcha
import cz.pridador.base.net.repository.CaptchaRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import app.logging.api.EventLogger

/**
 * The three lambdas turn each outcome into the caller's state type T, so the same selection logic
 * can feed different screens.
 */
class CaptchaNavigationUseCase<T : Any>(
    private val captchaRepository: CaptchaRepository,
    private val eventLogHelper: EventLogger,
    private val onLoading: () -> T,
    private val onSuccess: (data: CaptchaData) -> T,
    private val onError: () -> T,
) : UseCase<CaptchaNavigationUseCase.CaptchaNavigationData, T> {
    data class CaptchaNavigationData(
        val isRecaptchaPossible: Boolean,
    )
    override fun Flow<CaptchaNavigationData>.process(): Flow<T> =
        flatMapLatest { data ->
            flow {
                // Each navigation is handled on its own, and return@collect only ends the handling
                // of that element, not the collection.
                captchaRepository.getNavigation().collect { navigation ->
                    // Recaptcha is preferred when enabled and possible, otherwise Alza captcha is used
                    if (navigation.androidRecaptcha.enabled && data.isRecaptchaPossible) {
                        emit(onSuccess(Recaptcha(navigation.androidRecaptcha.form.meta.href)))
                        return@collect
                    }
                    if (!navigation.alzaCaptcha.enabled) {
                        val noSuitableCaptcha = NoSuitableCaptcha(data.isRecaptchaPossible)
                        // Getting here with recaptcha possible means both captcha kinds are
                        // disabled, so only that case is logged as an error; otherwise
                        // NoSuitableCaptcha is emitted without a log.
                        if (noSuitableCaptcha.isRecaptchaPossible) {
                            val exception = NoSuitableCaptchaException(noSuitableCaptcha)

                            eventLogHelper.sendLogOrThrowException(
                                logParams = EventLogParams(EventLogParams.Severity.ERROR)
                                    .errorType(EventLogParams.ErrorType.GENERAL_CAPTCHA)
                                    .stackTrace(exception),
                                ex = exception
                            )
                        }
                        emit(onSuccess(noSuitableCaptcha))
                        return@collect
                    }
                    // This call suspends, and a failure here reaches the catchAndPrint handler
                    // below, which emits onError.
                    emit(
                        onSuccess(
                            captchaRepository.loadAlzaCaptchaCode(
                                navigation.alzaCaptcha.form.meta.href,
                            ),
                        ),
                    )
                }
            }
                .onStart { emit(onLoading()) }
                .catchAndPrint { emit(onError()) }

        }

    class NoSuitableCaptchaException(data: NoSuitableCaptcha) : Exception()

}
