package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the view model so postSync can be triggered from a flow step.
 */
internal class IntentsPostSyncContinuation(private val viewModel: MviViewModel<*, *>) {
    // Runs with the flow's collector as receiver; the collector itself is not used.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
