package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Calls [MviViewModel.postSync] when the intent flow starts being collected. */
class ViewModelIntentsCoroutine(
    private val viewModel: MviViewModel<*, *>
) {

    /**
     * Each invocation calls postSync once. Collector receives no values from this function.
     */
    suspend operator fun invoke(collector: FlowCollector<ParamAction>) {
        viewModel.postSync()
    }
}
