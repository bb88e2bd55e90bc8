/*
 * Passes a pair downstream only when its view state's contentState is a DataResult.Success; every
 * other pair is dropped without any signal.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, DetailWriteReviewViewState>).second.contentState is DataResult.Success<*>) {
            downstream.emit(value)
        }
    }
}
