package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the pairs whose action [accepts] takes:
 * [ProductDetailAction.OnBuyHistoryMagazineClicked] unless another is given
 * (OnDecreaseAccessoryClicked, OnServiceInfoClicked, ProductDetailEventTwo).
 */
class SecondIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val accepts: (ProductDetailAction) -> Boolean = { it is ProductDetailAction.OnBuyHistoryMagazineClicked },
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other action is discarded without notice. A match is forwarded unchanged, state
        // included, in upstream order.
        if (accepts((value as Pair<*, *>).first as ProductDetailAction)) {
            collector.emit(value)
        }
    }
}
