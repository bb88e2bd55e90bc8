/*
 * Suspending callback that takes a flow collector, does not read it, and calls postSync on the
 * wrapped view model.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncSecondContinuation(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }

}
