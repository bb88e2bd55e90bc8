/*
 * Forwards each incoming product's own buy action to the wrapped collector, so a stream of
 * products becomes a stream of those actions.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import kotlinx.coroutines.flow.FlowCollector

class BuyClickCollector(private val collector: FlowCollector<AppAction>) :
    FlowCollector<PriceKillerProductWithAmount> {
    /**
     * Suspends until downstream accepts the action, so the source is paused meanwhile and nothing
     * is buffered.
     */
    override suspend fun emit(value: PriceKillerProductWithAmount) {
        // Products without a buy action are skipped
        value.onBuyClick?.let { collector.emit(it) }
    }
}
