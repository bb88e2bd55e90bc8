/*
 * Turns a flow of category availability items into a flow of OnCategoryAvailabilityClicked
 * actions. Each time this flow is collected, it collects the source through a
 * CategoryAvailabilityCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryAvailabilityFlow(
    private val flow: Flow<CategoryAvailabilityListItem>
) : Flow<ProductListAction.OnCategoryAvailabilityClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnCategoryAvailabilityClicked>) {
        // An exception from the source or from the downstream collector leaves this collect call.
        flow.collect(
            CategoryAvailabilityCollector(
                collector
            )
        )
    }
}
