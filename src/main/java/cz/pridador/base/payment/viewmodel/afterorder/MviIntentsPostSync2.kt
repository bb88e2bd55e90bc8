package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of an intents flow: calls [MviViewModel.postSync] before collection begins.
 */
internal class MviIntentsPostSync2<T>(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<T>) -> Unit {

    /**
     * Runs postSync only and emits nothing, so the collector receives just the upstream items.
     */
    override suspend fun invoke(collector: FlowCollector<T>) {
        viewModel.postSync()
    }
}
