/*
 * Turns each CategoryAvailabilityListItem from an upstream flow into a state modifier that sets
 * navCommand to the category availability filter built from the item's form, then emits that
 * modifier to the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import catalog.CategoryFilterNavigation
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryAvailabilityCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
    private val categoryFilterNavigation: CategoryFilterNavigation,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a CategoryAvailabilityListItem; any other type throws
        // ClassCastException and ends collection.
        value as CategoryAvailabilityListItem
        collector.emit(viewModel.stateModifier {
            it.copy(
                navCommand = categoryFilterNavigation.categoryAvailabilityFilter(value.form),
            )
        })
    }
}
