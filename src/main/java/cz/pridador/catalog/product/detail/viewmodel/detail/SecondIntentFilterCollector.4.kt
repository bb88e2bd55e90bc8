/*
 * Forwards a pair unchanged only when its action is ProductDetailEventTwo. All other pairs are
 * dropped, and the second element is never inspected.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterCollector(
    private val collector: FlowCollector<Pair<ProductDetailAction, Any?>>
) : FlowCollector<Pair<ProductDetailAction, Any?>> {

    override suspend fun emit(value: Pair<ProductDetailAction, Any?>) {
        if (value.first is ProductDetailAction.ProductDetailEventTwo) collector.emit(value)
    }
}
