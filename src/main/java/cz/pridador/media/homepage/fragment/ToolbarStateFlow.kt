package cz.pridador.media.homepage.fragment

import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits EmptyActionD once for every upstream Unit, with no filtering.
 */
class ToolbarStateFlow(private val upstream: Flow<Unit>) : Flow<ToolbarAction.EmptyActionD> {

    class ToolbarStateFlowCollector(
        private val collector: FlowCollector<ToolbarAction.EmptyActionD>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            collector.emit(ToolbarAction.EmptyActionD)
        }
    }

    override suspend fun collect(collector: FlowCollector<ToolbarAction.EmptyActionD>) {
        // Each call collects upstream again, so every collector gets its own run.
        upstream.collect(ToolbarStateFlowCollector(collector))
    }
}
