/*
 * Adapts a flow of voucher availabilities into a flow of ProductListViewState modifiers.
 * CategoryVoucherMapCollector builds each modifier from the view model and catalog navigation held
 * here.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import catalog.CategoryFilterNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryVoucherMapFlow(
    private val `$this_map`: Flow<CategoryVoucherAvailability>,
    private val viewModel: ProductListViewModel,
    private val `$catalog`: CategoryFilterNavigation
) : Flow<StateModifier<ProductListViewState>> {

    /**
     * Each collect call starts a fresh upstream collection with a new collector, so separate
     * collections share no collector.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) = `$this_map`.collect(
        CategoryVoucherMapCollector<CategoryVoucherAvailability>(collector, viewModel, `$catalog`)
    )
}
