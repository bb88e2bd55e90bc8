package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnCategoryVoucherAvailabilityClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps availability values one to one into OnCategoryVoucherAvailabilityClicked; collecting twice
 * collects source twice, since no state is shared.
 */
class VoucherAvailabilityFlow(private val source: Flow<CategoryVoucherAvailability>) :
    Flow<OnCategoryVoucherAvailabilityClicked> {
    override suspend fun collect(collector: FlowCollector<OnCategoryVoucherAvailabilityClicked>) {
        val mapCategoryActionsCollector = VoucherAvailabilityCollector(collector)
        source.collect(mapCategoryActionsCollector)
    }
}
