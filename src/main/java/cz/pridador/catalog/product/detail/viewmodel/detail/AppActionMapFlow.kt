/*
 * Each collect call collects the source once, routes every pair through a new
 * AppActionMapCollector and emits the resulting AppActions.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionMapFlow(
    private val source: Flow<Pair<ProductDetailAction, Any?>>
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(AppActionMapCollector(collector))
    }
}
