package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose action [accepts] takes:
 * [ProductDetailAction.OnCollapseAccessoriesGroupClicked] unless another is given (RenderRequest,
 * OnAmountSelected).
 */
class ThirdIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val accepts: (ProductDetailAction) -> Boolean = { it is ProductDetailAction.OnCollapseAccessoriesGroupClicked },
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-matching actions vanish here without error. Matching pairs reach the downstream
        // collector unchanged and in upstream order.
        if (accepts((value as Pair<*, *>).first as ProductDetailAction)) {
            collector.emit(value)
        }
    }
}
