/*
 * Turns each upstream pair whose first item is an OnIncreaseProductAmount action into a count
 * change that raises that product's cart amount by one, so an amount of 2 gives a change to 3.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartCollector<T>(
    private val collector: FlowCollector<ChangeCountUseCase.CountChange>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val changeCountUseCase = value as Pair<*, *>
        // Any other first item makes this cast throw ClassCastException, so only pairs starting
        // with that action may reach here.
        val edit = (changeCountUseCase.first as ProductListAction.OnIncreaseProductAmount).product
        collector.emit(
            ChangeCountUseCase.CountChange(
                edit.amountInCart,
                edit.amountInCart.amount + 1
            )
        )
    }
}
