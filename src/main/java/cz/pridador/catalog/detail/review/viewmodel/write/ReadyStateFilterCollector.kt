/*
 * Lets an anonymity-changed action and its view state through only when the content state is a
 * DataResult.Success. Pairs seen in any other content state are dropped without emitting.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class ReadyStateFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (_, state) = value as Pair<ReviewAction.AnonymChanged, DetailWriteReviewViewState>
        // The check reads the state at the time the pair was emitted, not the latest state.
        if (state.contentState is DataResult.Success<*>) {
            collector.emit(value)
        }
    }
}
