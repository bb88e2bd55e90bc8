package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps ViewInitialized intent to its data
 */
class DataMappingFlow(private val upstream: Flow<Any>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Every upstream value must carry a ViewInitialized intent.
        upstream.collect(DataMappingCollector(collector))
    }
}
