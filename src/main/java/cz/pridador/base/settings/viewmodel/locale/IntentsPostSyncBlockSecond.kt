/*
 * Invoking it with a flow collector calls the view model's postSync, and nothing is emitted to
 * that collector.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncBlockSecond(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
