package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Start action of an intent flow: synchronises the view model before intents are collected. */
class IntentsPostSyncLambda3(
    val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        // An exception from postSync ends the collection before any intent is delivered.
        viewModel.postSync()
    }
}
