/*
 * Behaves like PostSyncIntentAction: calls postSync on the view model and ignores the collector it
 * receives.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class ThirdPostSyncIntentAction(
    private val viewModel: ProductListViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
