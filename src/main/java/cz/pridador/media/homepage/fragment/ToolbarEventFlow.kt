/*
 * Adapts Unit signals into search-submitted toolbar actions. Each collect subscribes upstream
 * afresh through a new wrapping collector, and each forwarded emit suspends until the downstream
 * collector returns.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits OnSearchSubmitted once for every upstream Unit, with no filtering.
 */
class ToolbarEventFlow(private val upstream: Flow<Unit>) : Flow<ToolbarAction.OnSearchSubmitted> {

    class ToolbarEventFlowCollector(
        private val collector: FlowCollector<ToolbarAction.OnSearchSubmitted>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The same action is sent every time, since the Unit value carries no data to pass on.
            collector.emit(ToolbarAction.OnSearchSubmitted)
        }
    }

    override suspend fun collect(collector: FlowCollector<ToolbarAction.OnSearchSubmitted>) {
        upstream.collect(ToolbarEventFlowCollector(collector))
    }
}
