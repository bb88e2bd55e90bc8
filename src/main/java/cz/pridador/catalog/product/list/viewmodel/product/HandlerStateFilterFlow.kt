/*
 * Wraps a source flow so that each collection filters values through HandlerStateFilterCollector,
 * keeping only category-click pairs.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandlerStateFilterFlow<T>(
    private val flow: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(HandlerStateFilterCollector(collector))
    }
}
