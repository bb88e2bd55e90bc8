/*
 * Adapts an untyped upstream into a stream of advertisements by routing every value through
 * AdvertisementMapCollector, which does all the casting.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvertisementFlow(private val flow: Flow<Any?>) : Flow<ProductAdvertisement> {
    override suspend fun collect(collector: FlowCollector<ProductAdvertisement>) {
        flow.collect(AdvertisementMapCollector(collector))
    }
}
