package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Calls postSync on the view model when invoked with a collector. */
class IntentsPostSyncLambda<T>(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        // Nothing is ever emitted to the collector; postSync is the only effect.
        viewModel.postSync()
    }
}
