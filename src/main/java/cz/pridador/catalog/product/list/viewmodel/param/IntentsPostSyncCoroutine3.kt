package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Calls [MviViewModel.postSync] when the intent flow starts being collected. */
class IntentsPostSyncCoroutine3(
    private val viewModel: MviViewModel<*, *>
) {

    /**
     * Calls postSync once per invocation and emits nothing into collector.
     */
    suspend operator fun invoke(collector: FlowCollector<ParamAction>) {
        viewModel.postSync()
    }
}
