/*
 * Forwards the whole pair downstream, not only the action, when the action is a PlainEvent. Other
 * pairs are dropped without any signal.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Pair<Action, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<Action, ProductDetailViewState>) {
        value.let { (intent, _) -> if (intent is Action.PlainEvent) collector.emit(value) }
    }
}
