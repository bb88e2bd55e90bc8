/*
 * Converts a flow of Long values into OnRemoveFromChristmasListClicked actions, one action per
 * value, by way of LongFlowCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LongFlow(
    private val flow: Flow<Long>
) : Flow<ProductDetailAction.OnRemoveFromChristmasListClicked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnRemoveFromChristmasListClicked>) {
        // Collection runs until the source completes or throws.
        flow.collect(LongFlowCollector(collector))
    }
}
