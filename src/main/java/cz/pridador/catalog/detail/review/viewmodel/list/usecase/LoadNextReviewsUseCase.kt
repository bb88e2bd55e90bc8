/*
 * Starts the load of the next page of reviews whenever the upstream emits, whatever value it
 * carries, by way of flatMapFirst. A loaded page is wrapped in DataResult.Success and passed to
 * onSuccess. A failure is turned into a message and passed to onError, so the result type T
 * carries both outcomes.
 */
package cz.pridador.catalog.detail.review.viewmodel.list.usecase

import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.flatMapFirst
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoadNextReviewsUseCase<T>(
    private val repository: ReviewRepository,
    private val onSuccess: (DataResult<Reviews>) -> T,
    private val onError: (StringResource) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return flatMapFirst {
            repository.getNextReviews()
                .map { onSuccess(DataResult.Success(it)) }
                .catchAndPrint {
                    emit(onError(it.getMessageWithFallback()))
                }
        }
    }
}
