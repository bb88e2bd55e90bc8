/*
 * Applies EventFilterCollector to a source flow; the declared type stays Any? although only
 * OnActivityResult events pass.
 */
package cz.pridador.catalog.product.detail.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(EventFilterCollector(collector))
    }
}
