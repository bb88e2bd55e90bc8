/*
 * Produces, for each pair from the source, the product from the favourite-click action it holds.
 * The work is done by SelectedProductCollector.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps pairs holding [DetailProductListAction.OnFavouriteProductClicked] to its product.
 */
internal class SelectedProductFlow(
    private val source: Flow<Any>
) : Flow<DetailProductListProduct> {

    override suspend fun collect(collector: FlowCollector<DetailProductListProduct>) {
        // The source is collected again each time this flow is collected.
        source.collect(SelectedProductCollector(collector))
    }
}
