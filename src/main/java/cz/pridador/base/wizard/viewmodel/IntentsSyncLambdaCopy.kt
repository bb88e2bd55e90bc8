package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Behaves identically to IntentsSyncLambda: each invocation calls postSync once.
 */
class IntentsSyncLambdaCopy(
    private val viewModel: MviViewModel<*, *>,
) {
    // The collector is the lambda's receiver and is not used
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
