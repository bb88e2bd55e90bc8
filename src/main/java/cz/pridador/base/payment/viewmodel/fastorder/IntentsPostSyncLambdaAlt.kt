package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lambda of MviViewModel.intents that runs postSync on the view model.
 */
class IntentsPostSyncLambdaAlt(
    private val viewModel: MviViewModel<*, *>,
) {
    /**
     * Emits nothing to the collector; its only effect is the view model's postSync, which may
     * suspend.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
