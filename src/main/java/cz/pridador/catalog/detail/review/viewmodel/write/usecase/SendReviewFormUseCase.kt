/*
 * Maps review-form submissions to UI states of the caller's type T through three supplied
 * factories. Each submission runs the repository send: every emitted value becomes a success
 * placeholder, a thrown error becomes a message via getMessageWithFallback, and onLoading() is
 * handed to emitItemIfNotEmittedInTime.
 */
package cz.pridador.catalog.detail.review.viewmodel.write.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class SendReviewFormUseCase<T>(
    private val reviewRepository: ReviewRepository,
    private val onLoading: () -> T,
    private val onSuccess: (PlaceHolderState) -> T,
    private val onError: (StringResource) -> T
) : UseCase<SendReviewFormUseCase.SendReview, T> {

    data class SendReview(val form: Form, val productCode: String)

    /**
     * flatMapLatest cancels a still-running send when a newer SendReview arrives, so only the
     * latest submission yields states.
     */
    override fun Flow<SendReview>.process(): Flow<T> =
        flatMapLatest { param ->
            flow {
                reviewRepository.sendReviewForm(param.form, param.productCode)
                    .collect {
                        emit(onSuccess(PlaceHolderState.ProgressWithSuccess(it)))
                    }
            }.catchAndPrint { cause ->
                emit(onError(cause.getMessageWithFallback()))
            }.emitItemIfNotEmittedInTime(onLoading())
        }
}
