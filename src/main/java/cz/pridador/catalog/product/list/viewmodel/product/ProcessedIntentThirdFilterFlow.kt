/*
 * A generic wrapper whose collectors see only the upstream values that
 * ProcessedIntentThirdFilterCollector forwards, in order.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentThirdFilterFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(ProcessedIntentThirdFilterCollector(collector))
}
