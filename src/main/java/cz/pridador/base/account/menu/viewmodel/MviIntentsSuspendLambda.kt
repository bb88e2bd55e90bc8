package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every invocation syncs the same view model given at construction.
 */
class MviIntentsSuspendLambda(
    private val viewModel: MviViewModel<*, *>
) {

    // The collector is not used; the view model is only synced.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
