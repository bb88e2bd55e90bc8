/*
 * When invoked with a flow collector, it calls postSync on the held view model and emits nothing
 * itself.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncBlockFirst(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
