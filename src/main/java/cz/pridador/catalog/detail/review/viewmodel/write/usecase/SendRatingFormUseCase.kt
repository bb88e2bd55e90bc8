/*
 * Turns each rating request into a stream of caller-defined items of type T. It replaces the
 * form's "rating" integer value with the requested rating and sends the form through the
 * repository. For each response that carries a submitted form, it emits the success item, and then
 * the attachment info if that form holds an "images" blob value. transformLatest cancels a
 * submission still in progress when a newer request arrives.
 */
package cz.pridador.catalog.detail.review.viewmodel.write.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.dynamicform.viewmodel.form.usecase.BlobAttachmentInfoUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SendRatingFormUseCase<T>(
    reviewRepository: ReviewRepository,
    private val onLoading: () -> T,
    private val onSuccess: (Form) -> T,
    private val onAttachments: (Attachments) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<SendRatingFormUseCase.SendRating, T> {
    private val repository = reviewRepository
    private val formProcessor: UseCase<Value.BlobAttachmentValue, Attachments> = BlobAttachmentInfoUseCase()

    override fun Flow<SendRating>.process(): Flow<T> {
        return transformLatest { sendRating ->
            val submitFlow = flow {
                // The Float rating is truncated by toInt, so 4.7 becomes 4; with no IntegerValue
                // named "rating" this is null.
                val ratingValue = sendRating.form.values
                    .filter { it.name.contentEquals("rating") }
                    .filterIsInstance<Value.IntegerValue>()
                    .firstOrNull()
                    ?.copy(value = sendRating.rating.toInt())
                val ratedForm = sendRating.form.copy(
                    values = sendRating.form.values
                        .toMutableList()
                        .also {
                            // Every value named "rating" is dropped, whatever its type, so the
                            // sent form ends with exactly one. A null ratingValue makes
                            // requireNotNull throw inside submitFlow, which ends in the error
                            // item.
                            it.removeAll { value -> value.name == "rating" }
                            it.add(requireNotNull(ratingValue))
                        }
                )
                repository.sendRatingForm(ratedForm, sendRating.productCode).collect {
                    // Responses without a submitted form are skipped, and collection carries on
                    // with the next one.
                    val sentForm = it.onSubmitReviewForm ?: return@collect
                    // The success item is emitted before the attachment lookup, so it still
                    // reaches the caller when no "images" value exists.
                    emit(onSuccess(sentForm))

                    val attachmentsValue = sentForm.values
                        .filter { value -> value.name.contentEquals("images") }
                        .filterIsInstance<Value.BlobAttachmentValue>()
                        .firstOrNull()
                        ?: return@collect
                    // Only the first item the attachment processor produces is used.
                    val attachments = formProcessor.processItem(attachmentsValue).first()
                    emit(onAttachments(attachments))
                }
            }

            // Errors are mapped to the error item; the loading item is emitted only if nothing arrives in time
            emitAll(
                submitFlow
                    .catchAndPrint { throwable ->
                        emit(onError(throwable.getMessageWithFallback()))
                    }
                    .emitItemIfNotEmittedInTime(onLoading())
            )
        }
    }

    /**
     * Input for one submission.
     */
    data class SendRating(
        val form: Form,
        val rating: Float,
        val productCode: String,
    )
}
