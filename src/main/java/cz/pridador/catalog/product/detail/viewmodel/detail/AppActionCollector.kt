/*
 * Turns a flow of pairs holding price-guarantee clicks into a flow of their app actions, skipping
 * clicks whose app action is null.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class AppActionCollector(
    private val collector: FlowCollector<AppAction>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        // Any other first element or a non-pair value throws a ClassCastException and ends
        // collection.
        val action = pair.first as ProductDetailAction.OnPriceGuaranteeClick
        val appAction = action.appAction
        if (appAction != null) {
            collector.emit(appAction)
        }
    }
}
