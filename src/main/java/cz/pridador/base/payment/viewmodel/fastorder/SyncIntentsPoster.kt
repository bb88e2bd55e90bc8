/*
 * Keeps an MviViewModel and, when invoked with a FastOrderAction collector, calls that view
 * model's postSync.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SyncIntentsPoster(
    private val viewModel: MviViewModel<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<FastOrderAction>) {
        viewModel.postSync()
    }
}
