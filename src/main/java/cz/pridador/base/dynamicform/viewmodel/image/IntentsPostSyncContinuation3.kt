/*
 * When invoked with a flow collector, suspends on the held view model's postSync and emits
 * nothing.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsPostSyncContinuation3(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
