/*
 * Turns a stream of review parameters into UI values of type T through the supplied callbacks. For
 * each new params it first emits the params value, then collects the review stats and the review
 * list at the same time, forwarding each result. An exception from that loading becomes an error
 * value.
 */
package cz.pridador.catalog.detail.review.viewmodel.list.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.safeOffer
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class LoadReviewsUseCase<T>(
    private val repository: ReviewRepository,
    private val onSetParams: (DetailReviewParams) -> T,
    private val onLoading: () -> T,
    private val onReviewStats: (ReviewStatsFormatted) -> T,
    private val onSuccess: (DataResult<Reviews>) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<DetailReviewParams, T> {

    /**
     * flatMapLatest cancels the previous channelFlow, and both of its launched collectors, when
     * new params arrive, so results for an older product stop being emitted.
     */
    override fun Flow<DetailReviewParams>.process(): Flow<T> = flatMapLatest { params ->
        channelFlow {
            // This is the first value sent for each params, before any stats or reviews.
            safeOffer(onSetParams(params))
            // Review stats and the review list are loaded in parallel.
            launch {
                GetProductDetailReviewStatsUseCase(repository)
                    .processItem(params.productId)
                    .collect { reviewStats -> safeOffer(onReviewStats(reviewStats)) }
            }
            launch {
                repository
                    .getReviews(params.productId)
                    .collect {
                        // A review list with no values maps to DataResult.Empty instead of
                        // Success.
                        safeOffer(onSuccess(if (it.values.isNotEmpty()) DataResult.Success(it) else DataResult.Empty))
                    }
            }
        }.catchAndPrint {
            // An exception from either collector ends this params' flow and emits one error value
            // built from getMessageWithFallback.
            emit(onError(it.getMessageWithFallback()))
        }
    }
}
