/*
 * Passes each upstream action/state pair on as only the voucher availability filter carried by its
 * action, and ignores the state.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import kotlinx.coroutines.flow.FlowCollector

internal class FilterMapCollector(
    private val collector: FlowCollector<CategoryVoucherAvailabilityFilter>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // Upstream must deliver only OnCategoryVoucherAvailabilitySet actions, because any other
        // action fails this cast.
        collector.emit((value.first as ProductListAction.OnCategoryVoucherAvailabilitySet).data)
    }
}
