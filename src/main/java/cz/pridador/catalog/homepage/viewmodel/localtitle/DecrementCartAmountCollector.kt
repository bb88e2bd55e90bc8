/*
 * Turns each incoming pair into a count change one below the product's current amount; the pair's
 * first element must be a decrease-click event, otherwise the cast throws.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.FlowCollector

class DecrementCartAmountCollector<T>(
    private val collector: FlowCollector<ChangeCountUseCase.CountChange>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val decreaseClicked = (value as Pair<*,*>).let {
            it.first as ViewEvent.OnDecreaseProductAmountClicked
        }

        // Example: amount 2 yields newCount 1, and the unchanged amountInCart is sent alongside.
        collector.emit(
            ChangeCountUseCase.CountChange(
                amountInCart = decreaseClicked.product.amountInCart,
                newCount = decreaseClicked.product.amountInCart.amount - 1
            )
        )
    }
}
