/*
 * Turns toolbar view states into navigation commands. Each state's navCommand is forwarded only
 * while its canExecute is true; otherwise that state produces nothing.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.base.utils.navigation.viewmodel.ExecutableEvent
import cz.pridador.catalog.homepage.viewmodel.toolbar.ToolbarViewState
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlowCollector(
    private val collector: FlowCollector<ExecutableEvent>
) : FlowCollector<ToolbarViewState> {

    override suspend fun emit(value: ToolbarViewState) {
        value.navCommand
            .takeIf { it.canExecute }
            ?.apply {
                collector.emit(this)
            }
    }
}
