/*
 * Lets a view model's postSync be passed as a suspend function that takes a flow collector.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda that calls [MviViewModel.postSync].
 */
class MviIntentsPostSyncU(private val label: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    /**
     * The collector argument is unused; every invocation calls postSync again.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        label.postSync()
    }
}
