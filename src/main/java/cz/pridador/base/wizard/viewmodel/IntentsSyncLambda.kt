package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsSyncLambda(
    private val viewModel: MviViewModel<*, *>,
) {
    // The collector is the lambda's receiver and is not used
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // An exception from postSync propagates to whoever invokes this lambda.
        viewModel.postSync()
    }
}
