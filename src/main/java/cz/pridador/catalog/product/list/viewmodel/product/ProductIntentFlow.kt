/*
 * Maps each intent and state pair from the source into purchase parameters for a plain buy with no
 * coupon code, and emits one Params per pair in order.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.viewmodel.product.usecase.BuyProductFromListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

private class ProductIntentFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<BuyProductFromListUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<BuyProductFromListUseCase.Params>) {
        // Both casts throw if the pair does not hold OnBuyClicked and ProductListViewState.
        source.collect { (intent, state) ->
            collector.emit(
                BuyProductFromListUseCase.Params(
                    (intent as ProductListAction.OnBuyClicked).product,
                    (state as ProductListViewState).productListParams
                )
            )
        }
    }
}
