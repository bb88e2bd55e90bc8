/*
 * Turns each action-and-state pair into the cart amount of its action's product list item and
 * forwards it downstream; the state half is ignored.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartEmitter<T>(private val downstream: FlowCollector<AmountInCart>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The first element must be an OnDecreaseAccessoryPromoClicked action, otherwise the cast
        // throws.
        val amountInCart = ((value as Pair<*, *>).first as ProductDetailAction.OnDecreaseAccessoryPromoClicked).productListItem.amountInCart
        return downstream.emit(amountInCart)
    }
}
