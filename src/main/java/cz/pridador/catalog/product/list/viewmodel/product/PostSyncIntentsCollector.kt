/*
 * Suspend function object: invoking it only calls postSync on the given view model and emits
 * nothing into the collector it receives.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsCollector(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<ProductListAction>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProductListAction>) {
        viewModel.postSync()
    }
}
