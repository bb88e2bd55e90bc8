/*
 * Exposes an untyped flow of action-and-state pairs as a flow of product ids by collecting it
 * through ProductIdCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdFlow2(
    private val flow: Flow<Any?>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ProductIdCollector(collector) { (it.second as ProductDetailViewState).contentState.getData()?.product?.product?.id })
    }
}
