/*
 * Suspending block that ignores the collector it receives, emits nothing and only awaits postSync
 * on the given view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsPostSync(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
