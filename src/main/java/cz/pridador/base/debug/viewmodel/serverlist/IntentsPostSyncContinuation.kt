/*
 * Suspending callback that ignores the collector it receives and just calls postSync on the held
 * view model.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncContinuation(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }

}
