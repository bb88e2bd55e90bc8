package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Never emits to the collector; invoking it only calls postSync on the view model.
 */
class IntentsPostSyncLambda(private val viewModel: MviViewModel<*, *>) {

    // Runs when the intents flow starts collecting.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
