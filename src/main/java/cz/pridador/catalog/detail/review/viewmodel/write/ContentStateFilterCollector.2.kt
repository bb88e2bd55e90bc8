package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class ContentStateFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Forwards a pair only when its contentState is Success. Other pairs are dropped, not held
        // back.
        val (_, state) = value as Pair<ReviewAction, DetailWriteReviewViewState>
        if (state.contentState is DataResult.Success<*>) {
            collector.emit(value)
        }
    }
}
