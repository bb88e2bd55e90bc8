package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Runs when an intents flow starts collecting and syncs the view model first.
class PostSyncLambdaB<T>(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<T>) -> Unit {
    /**
     * Emits nothing itself; calling postSync on the view model is its only effect.
     */
    override suspend fun invoke(collector: FlowCollector<T>) {
        viewModel.postSync()
    }
}
