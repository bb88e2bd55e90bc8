/*
 * Turns a stream of captcha-code requests into caller-built states: a loading state first, then
 * either an error or a success for each item the repository's submission flow emits.
 * transformLatest cancels a submission still running when a newer request arrives, so only the
 * latest request's states keep flowing. Failures inside one submission go to catchAndPrint, which
 * emits an error state built from the exception message.
 */
package cz.pridador.base.net.viewmodel.captcha.usecase

import cz.pridador.base.net.model.data.captcha.CaptchaSolution
import cz.pridador.base.net.repository.CaptchaRepository
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import resources.StringIds

class AlzaCaptchaCodeUseCase<T>(
    private val captchaRepository: CaptchaRepository,
    private val onSuccess: () -> T,
    private val onLoading: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<AlzaCaptchaCodeUseCase.AlzaCaptchaCodeData, T> {
    data class AlzaCaptchaCodeData(
        val code: String?,
        val url: String,
    )

    override fun Flow<AlzaCaptchaCodeData>.process(): Flow<T> = transformLatest { request ->
        emitAll(
            flow {
                // Without a code there is nothing to send, so report an error instead.
                if (request.code == null) {
                    emit(onError(AndroidStringResource.fromInt(StringIds.missingCaptchaCode)))
                } else {
                    captchaRepository
                        .sendCaptchaSolution(request.url, CaptchaSolution(request.code))
                        .collect {
                            // One success state per item the repository emits; an empty repository
                            // flow leaves only the loading state.
                            emit(onSuccess())
                        }
                }
            }
                .onStart {
                    // onStart runs before the flow block, so a request with a null code still
                    // yields loading followed by the error.
                    emit(onLoading())
                }
                .catchAndPrint {
                    emit(onError(it.messageWithFallback))
                },
        )
    }
}
