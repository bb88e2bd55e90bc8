package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of an intents flow: synchronizes pending posts before the first intent.
 */
fun <T> mviIntentsPostSyncFourth(viewModel: ProductDetailViewModel): suspend FlowCollector<T>.() -> Unit = {
    viewModel.postSync()
}
