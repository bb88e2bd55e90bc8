/*
 * Maps an action-and-state flow to the products held in its states, skipping states that have
 * none, through ProductDetailCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailFlow5(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<ProductDetail> {
    override suspend fun collect(collector: FlowCollector<ProductDetail>) {
        // Each collect call starts a separate upstream collection.
        upstream.collect(
            ProductDetailCollector(
                collector = collector
            )
        )
    }
}
