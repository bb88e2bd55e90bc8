/*
 * Hands each CategoryVoucherAvailability to the downstream collector wrapped in an
 * OnCategoryVoucherAvailabilityClicked, one action per value, in order.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnCategoryVoucherAvailabilityClicked
import kotlinx.coroutines.flow.FlowCollector

class VoucherAvailabilityCollector(
    private val collector: FlowCollector<OnCategoryVoucherAvailabilityClicked>,
) : FlowCollector<CategoryVoucherAvailability> {
    /**
     * Runs in the collecting coroutine, so an exception thrown downstream ends collection of the
     * source.
     */
    override suspend fun emit(value: CategoryVoucherAvailability) {
        collector.emit(
            OnCategoryVoucherAvailabilityClicked(value)
        )
    }
}
