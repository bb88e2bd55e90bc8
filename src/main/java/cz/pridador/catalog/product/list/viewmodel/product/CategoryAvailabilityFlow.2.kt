/*
 * Adapts a flow of CategoryAvailabilityListItem into a flow of navigation state modifiers. Each
 * collect subscribes to the wrapped flow again and passes every item, in order, through a new
 * CategoryAvailabilityCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import catalog.CategoryFilterNavigation
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryAvailabilityFlow(
    private val flow: Flow<CategoryAvailabilityListItem>,
    private val viewModel: ProductListViewModel,
    private val categoryFilterNavigation: CategoryFilterNavigation,
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<ProductListViewState>>,
    ) {
        // Each item yields exactly one state modifier, and items are not filtered or buffered.
        flow.collect(CategoryAvailabilityCollector(collector, viewModel, categoryFilterNavigation))
    }
}
