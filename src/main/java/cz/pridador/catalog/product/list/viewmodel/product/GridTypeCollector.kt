/*
 * Maps each upstream value to one Grid list type emission; the value must be a Pair or the cast
 * throws ClassCastException, and its contents are never read.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.ProductList
import kotlinx.coroutines.flow.FlowCollector

class GridTypeCollector<T>(
    private val collector: FlowCollector<ProductList.Type.Grid>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Pair<*, *>)
        collector.emit(ProductList.Type.Grid)
    }
}
