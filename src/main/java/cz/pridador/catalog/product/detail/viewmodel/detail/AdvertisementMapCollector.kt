/*
 * Maps each upstream value, expected to be a pair whose first element is an advertisement-click
 * action, to that action's advertisement.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import kotlinx.coroutines.flow.FlowCollector

class AdvertisementMapCollector(
    private val collector: FlowCollector<ProductAdvertisement>
) : FlowCollector<Any?> {
    /**
     * A non-pair value, or a pair that starts with any other action type, fails the cast and ends
     * collection with an exception.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            ((value as Pair<*, *>).first as ProductDetailAction.OnAdvertisementClicked)
                .advertisement
        )
    }
}
