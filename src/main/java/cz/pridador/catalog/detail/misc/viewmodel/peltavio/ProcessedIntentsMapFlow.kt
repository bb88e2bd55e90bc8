/*
 * Wraps a source flow so that each collection passes its values through
 * ProcessedIntentsMapCollector before they reach the given collector, with element types left
 * untyped.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ProcessedIntentsMapFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ProcessedIntentsMapCollector(collector))
    }
}
