/*
 * Suspend action that calls the view model's postSync and ignores its collector, so it emits
 * nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentAction(
    private val viewModel: ProductListViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
