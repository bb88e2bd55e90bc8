/*
 * Behaves like PostSyncIntentAction: runs the view model's postSync and never emits to the
 * collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class SecondPostSyncIntentAction(
    private val viewModel: ProductListViewModel,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
