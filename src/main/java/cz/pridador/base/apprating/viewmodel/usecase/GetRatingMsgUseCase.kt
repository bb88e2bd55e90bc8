/*
 * Turns a stream of ratings into results: each rating first yields the change result, then a
 * repository message is emitted through one of two mappers chosen by the rating's range.
 */
package cz.pridador.base.apprating.viewmodel.usecase

import cz.pridador.base.apprating.repository.AppRatingRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Emits the rating change, then loads an appropriate message matching the given rating by using injected repository and emits it
 */
internal class GetRatingMsgUseCase<R>(
    private val repository: AppRatingRepository,
    private val onRatingChanged: (Float) -> R,
    private val rating1to3: (StringResource) -> R,
    private val rating4to5: (StringResource) -> R,
) : UseCase<Float, R> {

    override fun Flow<Float>.process(): Flow<R> = flow {
        // Upstream values pass one by one to RatingEmitter, so each rating's two emissions stay in
        // upstream order.
        this@process.collect(RatingEmitter(this))
    }

    private inner class RatingEmitter(
        private val flowCollector: FlowCollector<R>,
    ) : FlowCollector<Float> {

        override suspend fun emit(value: Float) {
            flowCollector.emit(onRatingChanged(value))
            // Below 4 (e.g. 3.5) uses rating1to3; 4.0 and above, and NaN, use rating4to5.
            if (value < 4f) flowCollector.emit(rating1to3(repository.loadRatingMsg(value)))
            else flowCollector.emit(rating4to5(repository.loadRatingMsg(value)))
        }
    }
}
