/*
 * A suspend function object whose invocation calls the view model's postSync and leaves the given
 * collector unused, emitting nothing.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class PostSyncIntentFive(
    private val viewModel: ProductDetailViewModel
) : suspend (FlowCollector<*>) -> Unit {


    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
