package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend block that runs the view model's postSync.
class IntentsPostSyncSecond(private val viewModel: MviViewModel<*, *>) {
    /**
     * collector receives no values; this block just suspends through postSync.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
