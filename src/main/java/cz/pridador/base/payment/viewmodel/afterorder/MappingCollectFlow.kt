/*
 * Collects the upstream pair flow through an OtherFilteredIntentCollector that wraps the
 * downstream collector, and does no filtering of its own.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollectFlow<T: Pair<*, *>>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>){
        flow.collect(OtherFilteredIntentCollector(collector))
    }
}
