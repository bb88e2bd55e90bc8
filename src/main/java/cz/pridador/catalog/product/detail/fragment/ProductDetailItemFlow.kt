/*
 * Turns an untyped Flow of product list items into OnIncreaseHistoryMagazineClicked actions, one
 * action per source value, in source order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailItemFlow(private val flow: Flow<*>) :
    Flow<ProductDetailAction.OnIncreaseHistoryMagazineClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnIncreaseHistoryMagazineClicked>) {
        // The conversion runs only while a collector is active, since each collect subscribes to
        // the source anew.
        flow.collect(ProductDetailItemCollector(collector))
    }

}
