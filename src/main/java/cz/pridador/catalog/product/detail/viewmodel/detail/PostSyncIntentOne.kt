/*
 * A suspend function object that runs the view model's postSync when invoked and emits nothing
 * into the collector it receives.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused")
class PostSyncIntentOne(
    private val viewModel: ProductDetailViewModel
) : suspend (FlowCollector<*>) -> Unit {


    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
