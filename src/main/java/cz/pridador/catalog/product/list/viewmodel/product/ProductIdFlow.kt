/*
 * Exposes the ids of clicked products as a flow of Int by collecting the processed pairs through
 * ProductIdMappingCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductIdFlow(private val processed: Flow<Pair<ProductListAction, ProductListAction.OnProductClicked>>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        processed.collect(ProductIdMappingCollector(collector))
    }
}
