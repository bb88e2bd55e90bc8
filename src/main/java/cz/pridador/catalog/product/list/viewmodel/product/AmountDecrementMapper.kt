/*
 * Maps decrease actions to cart count changes and sends each result straight to the wrapped
 * collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.FlowCollector

internal class AmountDecrementMapper(
    private val collector: FlowCollector<CountChange>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    /**
     * The upstream must emit only OnDecreaseProductAmount actions, because any other action fails
     * the cast and ends collection; the new count is the cart amount minus one, so 3 becomes 2.
     */
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        (value.first as ProductListAction.OnDecreaseProductAmount).product
            .let { CountChange(it.amountInCart, it.amountInCart.amount - 1) }
            .let { collector.emit(it) }
    }
}
