package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FilterFirstIntentCollector<T>(
    private val collector: FlowCollector<Any>,
) : FlowCollector<T> {
    // Passes on only pairs whose first element is a product amount click
    override suspend fun emit(value: T) {
        // The whole pair is forwarded, not just its first element; non-pair values throw
        // ClassCastException.
        if ((value as Pair<*, *>).first is ShoppingListAction.OnProductAmountClicked) {
            collector.emit(value)
        }
    }

}
