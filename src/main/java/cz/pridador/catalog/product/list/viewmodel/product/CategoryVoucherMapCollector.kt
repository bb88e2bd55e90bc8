/*
 * Turns each voucher availability into a ProductListViewState modifier and emits it to the
 * downstream collector. It is the per-value step of CategoryVoucherMapFlow and holds the view
 * model and catalog navigation passed in there.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import catalog.CategoryFilterNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryVoucherMapCollector<T>(
    private val `$this_map`: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
    private val `$catalog`: CategoryFilterNavigation
) : FlowCollector<T> {

    // Maps each voucher availability to a state modifier and passes it downstream.
    override suspend fun emit(value: T) {
        // Any value that is not a CategoryVoucherAvailability makes this cast throw
        // ClassCastException.
        val availability = value as CategoryVoucherAvailability
        // Built once per value and invoked with the state as receiver inside the lambda given to
        // viewModel.stateModifier.
        val stateUpdate = CategoryVoucherStateModifier(`$catalog`, availability)
        val produced = viewModel.stateModifier { stateUpdate(this) }
        `$this_map`.emit(produced)
    }
}
