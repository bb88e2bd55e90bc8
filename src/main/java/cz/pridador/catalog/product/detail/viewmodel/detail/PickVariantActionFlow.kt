/*
 * Exposes the variant click actions of an upstream ProductDetail flow as an AppAction flow,
 * leaving out the ones that navigate. Each collect call runs upstream through a new
 * PickVariantActionFilter.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PickVariantActionFlow(
    private val upstream: Flow<ProductDetail>
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        upstream.collect(PickVariantActionFilter(collector))
    }
}
