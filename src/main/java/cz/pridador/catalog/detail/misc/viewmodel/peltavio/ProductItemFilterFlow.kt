/*
 * Keeps only increase-click pairs from the source by routing each collection through
 * ProductItemFilterCollector, which is the shape AmountInCartFlow2 expects.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ProductItemFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ProductItemFilterCollector(collector))
    }
}
