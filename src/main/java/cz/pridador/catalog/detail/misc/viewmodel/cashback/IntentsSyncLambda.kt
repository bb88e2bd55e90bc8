package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores the collector and emits nothing; each collection only calls postSync on the view model.
 */
class IntentsSyncLambda(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
