/*
 * Passes a pair on to the wrapped collector only when its first element is an OnCategoryClicked
 * action, dropping all other pairs.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class HandlerStateFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ProductListAction.OnCategoryClicked) {
            collector.emit(value)
        }
    }
}
