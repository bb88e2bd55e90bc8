package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Calls [MviViewModel.postSync] when another intent flow starts being collected. */
class ViewModelIntentsCoroutineAlt(
    private val viewModel: MviViewModel<*, *>
) {

    /**
     * Calls postSync on every invocation. No ParamAction is ever emitted into collector.
     */
    suspend operator fun invoke(collector: FlowCollector<ParamAction>) {
        viewModel.postSync()
    }
}
