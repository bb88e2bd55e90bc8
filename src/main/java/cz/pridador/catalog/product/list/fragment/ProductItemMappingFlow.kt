/*
 * Maps list items to OnDecreaseProductAmount actions; upstream is collected only when collect
 * runs, through a new ProductItemMappingCollector each time.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductItemMappingFlow(
    private val upstream: Flow<ProductListItem>
) : Flow<ProductListAction.OnDecreaseProductAmount> {
    override suspend fun collect(collector: FlowCollector<ProductListAction.OnDecreaseProductAmount>) {
        // An exception from upstream or downstream propagates out of this call unchanged.
        upstream.collect(ProductItemMappingCollector(collector))
    }
}
