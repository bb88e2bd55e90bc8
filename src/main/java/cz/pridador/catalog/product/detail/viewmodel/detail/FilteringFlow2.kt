/*
 * Narrows an untyped flow to accessory-click pairs by collecting it through FilteringCollector,
 * keeping the upstream order.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow2(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(FilteringCollector(collector))
    }
}
