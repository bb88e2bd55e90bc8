package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncContinuationAlt(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<*>) -> Unit {

    /**
     * Behaves like MviIntentsPostSyncContinuation: p1 is unused, and postSync runs.
     */
    override suspend operator fun invoke(p1: FlowCollector<*>) {
        viewModel.postSync()
    }
}
