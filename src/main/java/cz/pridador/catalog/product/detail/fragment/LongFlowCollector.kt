/*
 * Accepts any numeric value and forwards it as a Long inside OnRemoveFromChristmasListClicked.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class LongFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnRemoveFromChristmasListClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Going through Number widens or truncates: Int 7 becomes 7L, Double 3.9 becomes 3L; a
        // non-number or null throws.
        collector.emit(ProductDetailAction.OnRemoveFromChristmasListClicked((value as Number).toLong()))
    }
}
