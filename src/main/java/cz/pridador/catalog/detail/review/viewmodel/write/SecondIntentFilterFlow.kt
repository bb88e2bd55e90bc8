/*
 * Wraps a flow so collectors receive only pairs whose first element is ReviewAction.Dismissed.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow<T>(
    private val flow: Flow<T>
) : Flow<T> by flow {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(SecondIntentFilterCollector(collector))
    }
}
