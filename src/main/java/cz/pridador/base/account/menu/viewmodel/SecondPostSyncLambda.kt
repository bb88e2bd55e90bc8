/*
 * Works like PostSyncLambda: invoking it calls postSync on the held view model and emits nothing
 * to the given collector.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class SecondPostSyncLambda(
    private val viewModel: MviViewModel<*, *>
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        viewModel.postSync()
    }
}
