/*
 * Wraps a source flow into a Flow of Unit by collecting it through ProcessedIntentsMapCollector,
 * one Unit per source value.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsMapFlow<T>(
    private val flow: Flow<T>
): Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(ProcessedIntentsMapCollector(collector))
    }
}
