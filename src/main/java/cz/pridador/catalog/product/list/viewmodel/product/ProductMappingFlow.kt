/*
 * Turns pairs whose first element is an OnCompareClicked action into the product that action
 * carries, using a collector created anew for each collection.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductMappingFlow(
    private val upstream: Flow<Pair<*,*>>
) : Flow<ProductListItem> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<ProductListItem>) {
        upstream.collect(ProductMappingCollector(collector))
    }
}

class ProductMappingCollector(
    private val collector: FlowCollector<ProductListItem>
) : FlowCollector<Pair<*,*>> {
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override suspend fun emit(value: Pair<*, *>) {
        // Any other first element, including null, throws ClassCastException and ends the
        // collection.
        val intent = value.first as ProductListAction.OnCompareClicked
        collector.emit(intent.product)
    }
}
