/*
 * Invoking this suspend function object calls postSync on the view model; the passed collector is
 * never used and nothing is emitted.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class PostSyncIntentFour(
    private val viewModel: ProductDetailViewModel
) : suspend (FlowCollector<*>) -> Unit {


    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
