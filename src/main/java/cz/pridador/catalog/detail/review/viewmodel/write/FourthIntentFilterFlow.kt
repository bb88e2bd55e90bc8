/*
 * Wraps a flow so collectors receive only pairs whose first element is ReviewAction.RatingChanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FourthIntentFilterFlow<T>(
    private val flow: Flow<T>
) : Flow<T> by flow {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The filter wraps each new collector on every collect call.
        flow.collect(FourthIntentFilterCollector(collector))
    }
}
