/*
 * When invoked, this suspend function object calls the view model's postSync and ignores the
 * collector argument, so nothing is emitted.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class PostSyncIntentThree(private val viewModel: ProductDetailViewModel) :
    suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
