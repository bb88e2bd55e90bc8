/*
 * Suspend function object that ignores the FlowCollector it receives, emits nothing, and only
 * calls postSync on its view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentPostSyncLambda7(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
