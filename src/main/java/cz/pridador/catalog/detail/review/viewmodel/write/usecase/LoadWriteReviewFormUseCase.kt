/*
 * Turns a stream of review parameters into a stream of screen states for writing a product review,
 * built through the injected callbacks so the caller picks the state type. For each params value
 * it emits loading and the params first, then follows the user's authorization, loads the
 * write-review data for that user and product, and pushes the rating or review form plus any image
 * attachment. A newer params value or user id cancels the work still running. An unauthorized user
 * or a missing form ends that inner stream with a login-required or error state.
 */
package cz.pridador.catalog.detail.review.viewmodel.write.usecase

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.dynamicform.viewmodel.form.usecase.BlobAttachmentInfoUseCase
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import resources.R
import user.UserRepository

/**
 * Every callback wraps one kind of outcome into T, so the use case never builds screen states
 * itself.
 */
class LoadWriteReviewFormUseCase<T>(
    private val userRepository: UserRepository<*, *>,
    private val reviewRepository: ReviewRepository,
    private val onSetParams: (DetailReviewParams) -> T,
    private val onUserId: (Int) -> T,
    private val onLoginRequired: (StringResource?) -> T,
    private val onLoading: () -> T,
    private val onProductCode: (String?) -> T,
    private val onSuccess: (Form, Boolean) -> T,
    private val onAttachments: (Attachments) -> T,
    private val onError: (StringResource?) -> T,
) : UseCase<DetailReviewParams, T> {

    /**
     * Turns the first image attachment value of a form into the Attachments passed to
     * onAttachments.
     */
    private val itemProcessor = BlobAttachmentInfoUseCase()

    override fun Flow<DetailReviewParams>.process(): Flow<T> {
        // transformLatest cancels the flow for the previous params when new params arrive, so
        // results for an old product cannot arrive after the new ones.
        return transformLatest { params ->
            emitAll(
                channelFlow<T> {
                    userRepository
                        .user()
                        .map { authorization ->
                            if (authorization is Authorization.Authorized) {
                                // The cast assumes an Authorized authorization always carries
                                // Authorized data; any other type would throw ClassCastException
                                // and reach the error branch below.
                                val userId = (authorization.data as Authorized).userId
                                safeOffer(onUserId(userId))
                                userId
                            } else {
                                // Thrown here rather than emitted so the catch handler can turn it
                                // into the login-required state instead of a generic error.
                                throw LoginRequiredException()
                            }
                        }
                        .transformLatest { userId -> emitAll(reviewRepository.loadWriteReview(userId, params.productId)) }
                        .collect { review ->
                            safeOffer(onProductCode(review.productImageCode))
                            // A rating form means a rating is still needed before the full review
                            // form is offered.
                            val ratingForm = review.onSubmitRatingForm
                            if (ratingForm != null) {
                                // A preselected rating is submitted first; the review form comes back in the response
                                if (params.setRating != null) {
                                    // Only the first response is awaited; if it holds no review
                                    // form, MissingFormException ends the flow through the error
                                    // branch.
                                    val form = reviewRepository.sendRatingForm(ratingForm.setRating(params.setRating), review.productImageCode).first().onSubmitReviewForm ?: throw MissingFormException()
                                    safeOffer(onSuccess(form, false))
                                    // Only the first image value named "images" that is a blob
                                    // attachment is processed, and only its first result is
                                    // forwarded.
                                    form.values
                                        .filter { it.name.contentEquals("images") }
                                        .firstNotNullOfOrNull { it as? Value.BlobAttachmentValue }
                                        ?.let { attachment ->
                                            safeOffer(onAttachments(itemProcessor.processItem(attachment).first()))
                                        }
                                } else {
                                    // The true flag marks that the rating form, not the review
                                    // form, is shown.
                                    safeOffer(onSuccess(ratingForm, true))
                                }
                            } else {
                                // Without a rating form the review form must be present, otherwise
                                // the flow fails with MissingFormException.
                                val form = review.onSubmitReviewForm ?: throw MissingFormException()
                                if (params.setRating != null) {
                                    // The rating is applied locally here instead of being sent,
                                    // because no rating form has to be submitted first.
                                    safeOffer(onSuccess(form.setRating(params.setRating), false))
                                } else {
                                    safeOffer(onSuccess(form, false))
                                }
                                form.values
                                    .filter { it.name.contentEquals("images") }
                                    .firstNotNullOfOrNull { it as? Value.BlobAttachmentValue }
                                    ?.let { attachment ->
                                        safeOffer(onAttachments(itemProcessor.processItem(attachment).first()))
                                    }
                            }
                        }
                }.onStart {
                    // Loading is emitted before the params, and both come before any repository
                    // result.
                    emit(onLoading())
                    emit(onSetParams(params))
                }.catchAndPrint { throwable ->
                    if (throwable is LoginRequiredException) {
                        // Only LoginRequiredException maps to this state; every other failure
                        // becomes onError with the throwable's message or a fallback.
                        emit(onLoginRequired(AndroidStringResource.fromInt(R.string.login_required)))
                    } else {
                        emit(onError(throwable.messageWithFallback()))
                    }
                }
            )
        }
    }

    /**
     * Replaces the value of every IntegerValue named "rating"; for example, rating 4 turns an
     * IntegerValue named "rating" into one with value 4 and leaves the other values as they are.
     */
    fun Form.setRating(rating: Int): Form {
        return copy(
            values = values.map { value ->
                when (value) {
                    is Value.IntegerValue -> if (value.name == "rating") {
                        value.copy(value = rating)
                    } else {
                        value
                    }
                    else -> value
                }
            }
        )
    }

    class LoginRequiredException : Exception()

    class MissingFormException : Exception()
}
