/*
 * Turns each action-and-state pair into the buy action of the clicked accessory product, and emits
 * nothing when that product has no buy action.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class ActionFilterCollector<T>(
    private val collector: FlowCollector<AppAction>,
) : FlowCollector<T> {
    /**
     * The first element of every pair must be OnBuyAccessoryClicked, or the cast throws.
     */
    override suspend fun emit(value: T) {
        ((value as Pair<*, *>).first as ProductDetailAction.OnBuyAccessoryClicked)
            .productListProduct.onBuyClick?.let { collector.emit(it) }
    }
}
