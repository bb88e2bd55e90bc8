/*
 * Presents a flow of action-and-state pairs as a flow of product ids; each collect runs the source
 * through ProductIdEmitter, which skips pairs lacking an id.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductIdFlow3(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState?>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ProductIdEmitter(collector))
    }
}
