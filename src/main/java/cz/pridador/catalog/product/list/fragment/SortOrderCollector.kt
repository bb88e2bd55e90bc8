/*
 * Turns each OrderBy into an OnOrderByChanged and forwards it at once; values are not compared
 * with earlier ones, so duplicates pass through.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.OrderBy
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnOrderByChanged
import kotlinx.coroutines.flow.FlowCollector

class SortOrderCollector(private val collector: FlowCollector<OnOrderByChanged>) :
    FlowCollector<OrderBy> {
    override suspend fun emit(value: OrderBy) {
        collector.emit(
            OnOrderByChanged(value)
        )
    }
}
