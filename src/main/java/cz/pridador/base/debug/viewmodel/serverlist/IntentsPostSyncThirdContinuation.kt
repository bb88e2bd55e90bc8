/*
 * Suspending callback whose only effect is calling postSync on its view model; the collector
 * argument is not read.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncThirdContinuation(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }

}
