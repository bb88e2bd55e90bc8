package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase
import kotlinx.coroutines.flow.FlowCollector

// Turns an increase intent into a count change by one, if the product offers that action.
internal class ChangeItemCountCollector<T>(
    private val collector: FlowCollector<ChangeSavedCountUseCase.Params>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (intent) = value as Pair<*, *>
        // The intent must be OnIncreaseProductAmount, otherwise the cast throws.
        var amount = (intent as ShoppingListAction.OnIncreaseProductAmount).product
            .amountInCart
            .amount
        // The target count is the cart amount plus one, e.g. 3 becomes 4. Without a click action
        // nothing is emitted.
        amount++
        intent.product.onChangeItemCountClick
            ?.let { changeCountAction ->
                collector.emit(ChangeSavedCountUseCase.Params(changeCountAction, amount))
            }
    }
}
