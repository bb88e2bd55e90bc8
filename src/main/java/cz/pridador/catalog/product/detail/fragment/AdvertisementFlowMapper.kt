/*
 * Presents a flow of advertisements as a flow of OnAdvertisementClicked actions, leaving the
 * wrapping to AdvertisementFlowCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.promo.data.ProductAdvertisement
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AdvertisementFlowMapper(private val source: Flow<ProductAdvertisement>)
    : Flow<ProductDetailAction.OnAdvertisementClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnAdvertisementClicked>) {
        // The source runs once per collect call, and an exception thrown downstream surfaces
        // inside it.
        source.collect(AdvertisementFlowCollector(collector))
    }
}
