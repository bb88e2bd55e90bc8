/*
 * Expects each value to be a Pair whose first element is an OnCategoryAvailabilityClicked action
 * and emits that action's availability; a value of any other shape fails the cast.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import kotlinx.coroutines.flow.FlowCollector

class CategoryAvailabilityMapper<T>(
    private val collector: FlowCollector<CategoryAvailabilityListItem>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(((value as Pair<*, *>).first as ProductListAction.OnCategoryAvailabilityClicked).availability)
    }
}
