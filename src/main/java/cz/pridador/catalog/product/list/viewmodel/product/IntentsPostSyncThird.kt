package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Suspend block that runs the view model's postSync.
class IntentsPostSyncThird(private val viewModel: MviViewModel<*, *>) {
    /**
     * No emission happens here; postSync alone runs, collector stays untouched.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
