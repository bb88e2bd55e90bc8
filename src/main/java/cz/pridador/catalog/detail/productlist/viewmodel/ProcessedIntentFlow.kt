/*
 * Flow that filters upstream intent pairs through ProcessedIntentCollector, passing on only those
 * whose first element is a NoArgAction.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ProcessedIntentCollector(collector))
    }
}
