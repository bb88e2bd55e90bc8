/*
 * Invoking it with a FlowCollector calls postSync on the wrapped view model, and nothing is
 * emitted to the collector.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncLambda(
    private val viewModel: MviViewModel<*, *>
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        viewModel.postSync()
    }
}
