/*
 * Suspending callable that calls postSync on the held view model and does nothing with the
 * collector it receives.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncContinuationC(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
