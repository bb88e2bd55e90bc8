package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend block that runs the view model's postSync.
class IntentsPostSyncFirst(private val viewModel: MviViewModel<*, *>) {
    /**
     * Nothing is emitted to collector; the block only awaits postSync.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
