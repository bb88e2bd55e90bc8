/*
 * Adapts an upstream flow into a flow of AppAction, re-emitting exactly one action per upstream
 * value, in the same order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionMappingFlow<T>(private val flow: Flow<T>) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) =
        flow.collect(ActionMappingCollector(collector))

    private class ActionMappingCollector<T>(private val collector: FlowCollector<AppAction>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each value must be a Pair whose first is an OnCompareClick, otherwise this cast
            // throws; the action property of that click is what gets emitted.
            with((value as Pair<*, *>).first as ProductDetailAction.OnCompareClick) {
                collector.emit(action)
            }
        }
    }
}
