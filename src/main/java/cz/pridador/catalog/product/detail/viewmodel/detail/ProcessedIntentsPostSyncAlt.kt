/*
 * Behaves like ProcessedIntentsPostSync: the collector argument is never used, and invoking it
 * just awaits the view model's postSync.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsPostSyncAlt(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
