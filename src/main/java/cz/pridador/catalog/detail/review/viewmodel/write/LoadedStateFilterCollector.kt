/*
 * Forwards an action and state pair only when the state's content is a DataResult.Success. Pairs
 * that arrive in any other content state are discarded.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedStateFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException when the value is not a Pair.
        val (_, state) = value as Pair<ReviewAction, DetailWriteReviewViewState>
        if (state.contentState is DataResult.Success<*>) {
            collector.emit(value)
        }
    }
}
