/*
 * Exposes a source of action–state pairs as a flow of app actions by routing each collection
 * through a SelfActionCollector, which expects only category clicks.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pipeline: Pair<ProductListAction, ProductListViewState> → AppAction
// (CategoryClicked → categoryItem.self)
class SelfActionFlow(private val source: Flow<Pair<ProductListAction, ProductListViewState>>) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        source.collect(SelfActionCollector(collector))
    }
}
