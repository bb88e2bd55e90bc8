/*
 * Turns an action/state flow into a flow of voucher availability filters by sending every upstream
 * pair through FilterMapCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterMapFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<CategoryVoucherAvailabilityFilter> {
    /**
     * Each collect call starts a new upstream collection with a new collector, and this wrapper
     * keeps no state of its own.
     */
    override suspend fun collect(collector: FlowCollector<CategoryVoucherAvailabilityFilter>) {
        flow.collect(
            FilterMapCollector(collector),
        )
    }
}
