package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of an intents flow: calls [MviViewModel.postSync] before collection begins.
 */
internal class MviIntentsPostSync3<T>(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<T>) -> Unit {

    /**
     * Emits nothing itself; postSync runs and the collector then receives only upstream items.
     */
    override suspend fun invoke(collector: FlowCollector<T>) {
        viewModel.postSync()
    }
}
