package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnCategoryVoucherAvailabilityClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps availability values one to one into CategoryVoucherAvailabilityClicked; collecting twice
 * collects source twice, since no state is shared.
 */
class VoucherAvailabilityFlow(private val source: Flow<CategoryVoucherAvailability>) :
    Flow<CategoryVoucherAvailabilityClicked> {
    override suspend fun collect(collector: FlowCollector<CategoryVoucherAvailabilityClicked>) {
        val mapCategoryActionsCollector = VoucherAvailabilityCollector(collector)
        source.collect(mapCategoryActionsCollector)
    }
}
