/*
 * When invoked with a flow collector, it calls viewModel.postSync and nothing else, so that
 * collector gets no value.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class LoadingIntentsPostSyncContinuation(
    private val viewModel: DetailProductListViewModel,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        viewModel.postSync()
    }
}
