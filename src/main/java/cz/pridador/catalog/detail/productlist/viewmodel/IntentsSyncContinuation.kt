package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Runs when the intents flow starts: waits for the view model to sync.
class IntentsSyncContinuation(private val viewModel: MviViewModel<*, *>) {
    /**
     * Nothing is emitted to the collector here; only postSync is called.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
