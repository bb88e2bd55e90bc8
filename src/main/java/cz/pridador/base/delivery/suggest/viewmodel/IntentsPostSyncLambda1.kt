package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Start action of an intent flow: synchronises the view model before intents are collected. */
class IntentsPostSyncLambda1(
    val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        // Runs on every collection, so each new collector triggers another postSync before its
        // first intent.
        viewModel.postSync()
    }
}
