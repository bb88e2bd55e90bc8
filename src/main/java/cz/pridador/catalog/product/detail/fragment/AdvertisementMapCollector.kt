/*
 * Wraps a downstream collector so each received value reaches it as an OnAdvertisementClicked
 * action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class AdvertisementMapCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnAdvertisementClicked>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any value that is not a
        // ProductAdvertisement, ending the collection.
        collector.emit(ProductDetailAction.OnAdvertisementClicked(value as ProductAdvertisement))
    }
}
