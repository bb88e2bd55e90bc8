/*
 * A suspend function object that ignores the collector it receives and only calls postSync on the
 * wrapped view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncContinuation(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<*>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
