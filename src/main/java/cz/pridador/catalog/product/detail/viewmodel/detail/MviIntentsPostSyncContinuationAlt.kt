package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncContinuationAlt(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<*>) -> Unit {

    /**
     * Behaves like MviIntentsPostSyncContinuation: collector is unused, and postSync runs.
     */
    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
