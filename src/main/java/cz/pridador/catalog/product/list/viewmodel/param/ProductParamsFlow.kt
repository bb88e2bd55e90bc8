/*
 * Emits the product params from the state half of each intent/state pair, skipping pairs whose
 * state has no params or no product params.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps intent/state pairs into [ProductListParams] for navigation. */
class ProductParamsFlow(private val flow: Flow<Pair<ParamAction, ParamListViewState>>) : Flow<ProductListParams> {

    override suspend fun collect(collector: FlowCollector<ProductListParams>) {
        // Each collect call subscribes to the upstream flow anew.
        flow.collect(ProductParamsCollector<Pair<ParamAction, ParamListViewState>>(collector))
    }
}
