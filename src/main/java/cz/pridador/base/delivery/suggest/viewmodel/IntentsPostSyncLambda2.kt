package cz.pridador.base.delivery.suggest.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Start action of an intent flow: synchronises the view model before intents are collected. */
class IntentsPostSyncLambda2(
    val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        // Nothing is emitted into the collector; this action only suspends until postSync returns.
        viewModel.postSync()
    }
}
