/*
 * Turns a flow of category listing parameters into a flow of product-loading requests for that
 * category, mapping each element only while the flow is collected.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.model.product.data.LoadProductsParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryProductsFlow(
    private val flow: Flow<ProductListParams.Category>
) : Flow<LoadProductsParams.ProductsInCategory> {
    override suspend fun collect(collector: FlowCollector<LoadProductsParams.ProductsInCategory>) {
        // Each collect call wraps the caller's collector in a new mapper, so upstream elements are
        // converted one by one.
        flow.collect(CategoryToProductsMapper(collector))
    }
}
