/*
 * Adapts a view model's postSync to the suspend (FlowCollector) -> Unit function type, so it can
 * be passed where that shape is expected.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that calls [MviViewModel.postSync].
 */
class MviIntentsPostSyncP(private val label: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector is ignored; each call runs postSync once.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        label.postSync()
    }
}
