/*
 * Wraps each upstream value in ProductListAction.OnCategoryAvailabilityClicked and hands it to the
 * downstream collector, suspending until that collector has taken it.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class CategoryAvailabilityCollector<T>(
    private val collector: FlowCollector<ProductListAction.OnCategoryAvailabilityClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a CategoryAvailabilityListItem fails the cast before anything is
        // emitted.
        collector.emit(ProductListAction.OnCategoryAvailabilityClicked(value as CategoryAvailabilityListItem))
    }
}
