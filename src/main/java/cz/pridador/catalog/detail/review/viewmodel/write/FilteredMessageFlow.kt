/*
 * Narrows a source flow, through MessageFilterCollector, to the pairs whose first element is
 * ReviewAction.Cancelled.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredMessageFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(MessageFilterCollector(collector))
    }
}
