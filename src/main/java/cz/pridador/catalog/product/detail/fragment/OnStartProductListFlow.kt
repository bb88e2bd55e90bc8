/*
 * Turns a flow of ProductDetailProductListItem into OnProductAccessoryPromoClicked actions by
 * collecting the source through OnStartProductListCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.related.data.ProductDetailProductListItem
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartProductListFlow(
    private val source: Flow<ProductDetailProductListItem>,
) : Flow<ProductDetailAction.OnProductAccessoryPromoClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnProductAccessoryPromoClicked>,
    ) {
        // The source is collected anew on every collect call, so each subscriber gets its own pass
        // over the items. An exception from either side ends this call.
        source.collect(OnStartProductListCollector(collector))
    }
}
