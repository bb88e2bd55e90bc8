package cz.pridador.media.homepage.fragment

import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits EmptyActionB once for every upstream Unit, with no filtering.
 */
class ToolbarEventFlow(private val upstream: Flow<Unit>) : Flow<ToolbarAction.EmptyActionB> {

    class ToolbarEventFlowCollector(
        private val collector: FlowCollector<ToolbarAction.EmptyActionB>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            collector.emit(ToolbarAction.EmptyActionB)
        }
    }

    override suspend fun collect(collector: FlowCollector<ToolbarAction.EmptyActionB>) {
        // Each call collects upstream again, so every collector gets its own run.
        upstream.collect(ToolbarEventFlowCollector(collector))
    }
}
