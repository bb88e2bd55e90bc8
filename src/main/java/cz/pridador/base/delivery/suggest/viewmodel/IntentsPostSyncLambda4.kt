package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Start action of an intent flow: synchronises the view model before intents are collected. */
class IntentsPostSyncLambda4(
    val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        // The view model stays strongly reachable for as long as this action is held.
        viewModel.postSync()
    }
}
