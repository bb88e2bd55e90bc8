/*
 * Turns each incoming command-and-state pair into the cart amount carried by its command, and
 * hands that amount to the wrapped collector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartCollector<T>(private val downstream: FlowCollector<AmountInCart>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Expects a Pair whose first item is an OnProductDecreaseClicked; any other value fails
        // the casts with ClassCastException.
        downstream.emit(((value as Pair<*, *>).first as Command.OnProductDecreaseClicked).productWithAmount.amountInCart)
    }
}
