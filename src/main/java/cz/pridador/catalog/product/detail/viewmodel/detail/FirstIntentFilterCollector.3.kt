package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class FirstIntentFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {

    /**
     * Passes on only OnPeltaVioClicked pairs; every other action is dropped without
     * emitting anything.
     */
    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        if (intent is ProductDetailAction.OnPeltaVioClicked) {
            downstream.emit(value)
        }
    }
}
