package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose action [accepts] takes: [ProductDetailAction.OnProductClicked]
 * unless another is given (OnPeltaVioClicked, OnNavCommandInvoked).
 */
class FirstIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val accepts: (ProductDetailAction) -> Boolean = { it is ProductDetailAction.OnProductClicked },
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Pairs with other actions are dropped silently. Only a matching pair suspends on the
        // downstream emit.
        if (accepts((value as Pair<*, *>).first as ProductDetailAction)) {
            collector.emit(value)
        }
    }
}
