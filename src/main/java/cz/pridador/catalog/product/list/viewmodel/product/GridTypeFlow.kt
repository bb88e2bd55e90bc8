/*
 * Wraps an upstream flow so that collecting it yields ProductList.Type.Grid once per upstream
 * value, through a new GridTypeCollector on each collect call.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.ProductList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GridTypeFlow<T>(
    private val upstream: Flow<T>
) : Flow<ProductList.Type.Grid> {
    override suspend fun collect(collector: FlowCollector<ProductList.Type.Grid>) {
        upstream.collect(GridTypeCollector(collector))
    }
}
