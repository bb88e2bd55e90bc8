/*
 * Adapts a view model's postSync to the suspend (FlowCollector) -> Unit type for callers that
 * expect that function shape.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that calls [MviViewModel.postSync].
 */
class MviIntentsPostSyncT(private val label: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector is ignored; each call runs postSync once.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        label.postSync()
    }
}
