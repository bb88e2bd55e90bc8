/*
 * Sends each token request to the repository at the request's URL and maps each emitted item to a
 * success state, or a failure to an error state via catchAndPrint. transformLatest cancels an
 * older submission once a newer request arrives. Unlike the code use case, there is no loading
 * state and no null check, since the token is a non-null String.
 */
package cz.pridador.base.net.viewmodel.captcha.usecase

import cz.pridador.base.net.model.data.captcha.CaptchaSolution
import cz.pridador.base.net.repository.CaptchaRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class RecaptchaTokenUseCase<T>(
    private val captchaRepository: CaptchaRepository,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<RecaptchaTokenUseCase.RecaptchaTokenData, T> {
    data class RecaptchaTokenData(
        val recaptchaToken: String,
        val url: String,
    )

    override fun Flow<RecaptchaTokenData>.process(): Flow<T> = transformLatest { request ->
        emitAll(
            flow {
                captchaRepository
                    .sendCaptchaSolution(request.url, CaptchaSolution(request.recaptchaToken))
                    .collect {
                        emit(onSuccess())
                    }
            }
                .catchAndPrint {
                    // The error message comes from messageWithFallback on the caught exception.
                    emit(onError(it.messageWithFallback))
                },
        )
    }
}
