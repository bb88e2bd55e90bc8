package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector(
    private val collector: FlowCollector<Any?>,
    private val accepts: (Any?) -> Boolean = { it is ProductDetailAction.OnProductVariantParamClicked },
) : FlowCollector<Any?> {

    // Passes on only pairs whose first element is the given action (OnProductVariantParamClicked
    // unless another is given, such as OnIncreaseAccessoryClicked).
    override suspend fun emit(value: Any?) {
        // Every element must be a Pair; anything else, including null, throws here.
        if (accepts((value as Pair<*, *>).first)) {
            collector.emit(value)
        }
    }
}
