package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Invoking triggers postSync on the held view model; star projections accept any MviViewModel.
 */
internal class IntentsPostSyncContinuationAlt (private val viewModel: MviViewModel<*, *>) {
    // Runs with the flow's collector as receiver; the collector itself is not used.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
