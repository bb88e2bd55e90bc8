/*
 * Adapts a stream of intent and view-state pairs into add-to-cart actions for a single item. It
 * works as a cold flow: each call to collect subscribes to the source again and wraps the
 * downstream collector, so nothing runs until it is collected. The view state is ignored; only the
 * clicked product is passed on.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.cart.content.repository.usecase.AddProductToCartUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddProductActionFlow(
    private val source: Flow<Pair<PeltaVioIntent, PeltaVioViewState>>
) : Flow<AddProductToCartUseCase.AddProductAction.AddProductByItemAction> {
    override suspend fun collect(
        collector: FlowCollector<AddProductToCartUseCase.AddProductAction.AddProductByItemAction>
    ) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<AddProductToCartUseCase.AddProductAction.AddProductByItemAction>
    ) : FlowCollector<Pair<PeltaVioIntent, PeltaVioViewState>> {
        override suspend fun emit(value: Pair<PeltaVioIntent, PeltaVioViewState>) {
            // The cast throws ClassCastException for any other intent, so the source must already
            // be narrowed to OnProductBuyClicked pairs; the amount in productWithAmount is
            // dropped.
            downstream.emit(
                AddProductToCartUseCase.AddProductAction.AddProductByItemAction(
                    (value.first as PeltaVioIntent.OnProductBuyClicked).productWithAmount.product
                )
            )
        }
    }
}
