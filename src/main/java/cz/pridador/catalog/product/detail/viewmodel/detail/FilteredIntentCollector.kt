/*
 * Forwards a pair unchanged only when its action is OnDecreaseProductClicked. All other pairs are
 * dropped without error, and the second element is never inspected.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentCollector(
    private val collector: FlowCollector<Pair<ProductDetailAction, Any?>>
) : FlowCollector<Pair<ProductDetailAction, Any?>> {

    override suspend fun emit(value: Pair<ProductDetailAction, Any?>) {
        if (value.first is ProductDetailAction.OnDecreaseProductClicked) collector.emit(value)
    }
}
