/*
 * Checks each rating input and either reports a validation error or sends the text, with app and
 * device details, through the repository. Outcomes are mapped through the onLoading, onSuccess and
 * onError hooks. transformLatest cancels a send that is still running when newer input arrives.
 * When onError is null, errors are thrown to the collector instead of being emitted.
 */
package cz.pridador.base.apprating.viewmodel.usecase

import app.storage.AppInfoProvider
import cz.pridador.base.apprating.model.request.RatingRequest
import cz.pridador.base.apprating.repository.AppRatingRepository
import cz.pridador.base.repository.utils.AlzaApiException
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import app.google.DeviceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import resources.RatingStringIds

internal class SendRatingUseCase<T>(
    private val appRatingRepository: AppRatingRepository,
    private val appProvider: AppInfoProvider,
    private val deviceProvider: DeviceProvider,
    private val onLoading: T? = null,
    private val onSuccess: (message: StringResource?) -> T,
    private val onError: ((StringResource) -> T)? = null,
) : UseCase<SendRatingUseCase.RatingInput, T> {
    class RatingInput(
        val email: String?,
        val text: String,
        val customParam: String?,
        val emailMandatory: Boolean = true,
    )

    /**
     * Joined with a space. It is used twice: appended to the text and as its own request field.
     */
    private fun getAppAndDeviceInfo() = "${appProvider.app()} ${deviceProvider.device()}"

    override fun Flow<RatingInput>.process(): Flow<T> =
        transformLatest { ratingInput ->
            emitAll(
                flow {
                    // Emitted before validation, so even rejected input first yields the loading
                    // value.
                    onLoading?.let { emit(it) }
                    // Invalid input: missing mandatory e-mail or empty text
                    if (ratingInput.emailMandatory && ratingInput.email.isNullOrEmpty() ||
                        ratingInput.text.isEmpty()
                    ) {
                        // The message is the error prefix, then " - ", then a reason. For example,
                        // a null e-mail with the e-mail mandatory gives the e-mail-required
                        // reason, even if the text is also empty. Empty text alone gives the
                        // default reason.
                        val message = AndroidStringResource.fromInt(RatingStringIds.errorPrefix) +
                            StringResource.fromString(" - ") +
                            if (ratingInput.emailMandatory && ratingInput.email.isNullOrEmpty()) {
                                AndroidStringResource.fromInt(RatingStringIds.emailRequired)
                            } else {
                                AndroidStringResource.fromInt(RatingStringIds.defaultError)
                            }

                        // With no onError, this throws and the exception reaches the catch block
                        // below.
                        emit(onError?.invoke(message) ?: throw AlzaApiException(message))
                    } else {
                        // Each message the repository flow yields becomes one onSuccess value. A
                        // null message gives onSuccess(null).
                        appRatingRepository.sendRating(
                            RatingRequest(
                                ratingInput.text + "\n\n --- \n" + getAppAndDeviceInfo(),
                                ratingInput.email,
                                getAppAndDeviceInfo(),
                            ),
                        ).collect { message ->
                            emit(onSuccess(message?.let { StringResource.fromString(message) }))
                        }
                    }
                }.catchAndPrint {
                    // Failures from validation or the repository are turned into a message by
                    // getMessageWithFallback when onError exists. Otherwise the same exception is
                    // rethrown.
                    emit(onError?.invoke(getMessageWithFallback(it)) ?: throw it)
                },
            )
        }
}
