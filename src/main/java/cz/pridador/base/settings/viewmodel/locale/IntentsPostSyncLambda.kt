/*
 * Callable object whose invocation, given a flow collector, calls postSync on the held view model.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
