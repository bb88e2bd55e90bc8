/*
 * Unwraps each upstream pair and forwards the amountInCart of the increase-click intent it holds
 * to the wrapped collector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class AmountInCartCollector(
    private val collector: FlowCollector<AmountInCart>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Because of erasure, this cast only checks for a Pair. The next cast is where a first
        // element of another type throws.
        val tuple = value as Pair<PeltaVioIntent.OnProductIncreaseClicked, *>
        val data = tuple.first
        val intent = data as PeltaVioIntent.OnProductIncreaseClicked
        val product = intent.productWithAmount
        val cart = product.amountInCart
        collector.emit(cart)
    }
}
