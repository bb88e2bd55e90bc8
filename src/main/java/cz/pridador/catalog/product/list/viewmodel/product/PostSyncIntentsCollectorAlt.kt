/*
 * Acts like PostSyncIntentsCollector but takes a FlowCollector of Any: invoking it calls postSync
 * on the view model and emits nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsCollectorAlt(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        viewModel.postSync()
    }
}
