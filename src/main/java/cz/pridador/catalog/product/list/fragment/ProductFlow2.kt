/*
 * Presents a flow of product list items as a flow of OnProductClicked actions. During collection,
 * each value goes through ProductCollector2.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFlow2(
    private val flow: Flow<ProductListItem>
) : Flow<ProductListAction.OnProductClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnProductClicked>) {
        // A new collector is built for each collect call, so separate collections share no state.
        flow.collect(
            ProductCollector2(
                collector
            )
        )
    }
}
