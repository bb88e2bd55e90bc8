/*
 * Filters a source flow down to decrease-click pairs by collecting it through ProductCollector;
 * each collect call collects the source again.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ProductFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ProductCollector(collector))
    }
}
