package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * There is no cast, so null or a value of any type is accepted without error.
 */
class SingletonEventTwoCollector<T>(
    private val collector: FlowCollector<ProductListAction.SortClicked>
) : FlowCollector<T> {

    // Every upstream value is mapped to the same action; the value itself is ignored.
    override suspend fun emit(value: T) {
        collector.emit(ProductListAction.SortClicked)
    }
}
