/*
 * Maps an untyped Flow of product list items to OnDecreaseHistoryMagazineClicked actions, one per
 * source value, via a ProductItemCollector created for each collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductItemFlow(private val flow: Flow<*>) : Flow<ProductDetailAction.OnDecreaseHistoryMagazineClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnDecreaseHistoryMagazineClicked>) {
        flow.collect(ProductItemCollector(collector))
    }

}
