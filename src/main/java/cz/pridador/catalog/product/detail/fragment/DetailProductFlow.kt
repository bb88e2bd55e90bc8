/*
 * Flow adapter that collects the source whenever it is collected and routes every product through
 * a new DetailProductCollector, yielding favourite-click actions in source order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each value like Flow#map
class DetailProductFlow(
    private val source : Flow<DetailProductListProduct>
) : Flow<ProductDetailAction.OnFavouriteProductClicked> {

    /**
     * Each call collects the source anew with a fresh collector, so separate collections share no
     * state.
     */
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnFavouriteProductClicked>) {
        source.collect(DetailProductCollector(collector))
    }
}
