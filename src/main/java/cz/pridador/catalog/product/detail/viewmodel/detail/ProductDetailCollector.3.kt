/*
 * Extracts the loaded product from each action-and-state pair and drops the action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

/** Passes on the loaded product of the state, if there is one. */
class ProductDetailCollector(private val collector: FlowCollector<ProductDetail>) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        // Pairs whose state has no data, or data without a product, are skipped, so downstream
        // only sees non-null products.
        val detail = value.second.contentState.getData()?.product
        if (detail != null) {
            collector.emit(detail)
        }
    }
}
