/*
 * Exposes the buy actions of accessory clicks as a flow of app actions by passing each collection
 * of the source through ActionFilterCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(ActionFilterCollector(collector))
    }
}
