/*
 * A suspend function object that only calls the view model's postSync; the collector argument goes
 * unused.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class PostSyncIntentTwo(private val viewModel: ProductDetailViewModel) :
    suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
