/*
 * Passes on only pairs whose first item is a ViewInitialized action; other pairs are dropped, and
 * a value that is not a Pair throws ClassCastException.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ProductListAction.ViewInitialized)
            collector.emit(value)
    }
}
