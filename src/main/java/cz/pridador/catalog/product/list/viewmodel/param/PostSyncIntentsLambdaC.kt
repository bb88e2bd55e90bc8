package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

/**
 * Calls postSync once per invocation and emits nothing to the collector.
 */
private class PostSyncIntentsLambdaC(
    private val viewModel: ParamListViewModel
) : suspend (FlowCollector<*>) -> Unit {

    // The collector is not used; the lambda only syncs the view model.
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
