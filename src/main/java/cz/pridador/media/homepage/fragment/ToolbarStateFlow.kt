/*
 * Adapts Unit signals into vision-click toolbar actions. Each collect subscribes upstream afresh
 * through a new wrapping collector, and each forwarded emit suspends until the downstream
 * collector returns.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits OnVisionClick once for every upstream Unit, with no filtering.
 */
class ToolbarStateFlow(private val upstream: Flow<Unit>) : Flow<ToolbarAction.OnVisionClick> {

    class ToolbarStateFlowCollector(
        private val collector: FlowCollector<ToolbarAction.OnVisionClick>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The same action is sent every time, since the Unit value carries no data to pass on.
            collector.emit(ToolbarAction.OnVisionClick)
        }
    }

    override suspend fun collect(collector: FlowCollector<ToolbarAction.OnVisionClick>) {
        upstream.collect(ToolbarStateFlowCollector(collector))
    }
}
