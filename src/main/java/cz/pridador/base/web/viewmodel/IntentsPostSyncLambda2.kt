/*
 * When invoked, calls postSync on a view model of any event and state types, and emits nothing.
 */
package cz.pridador.base.web.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda2(
    private val viewModel: MviViewModel<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
