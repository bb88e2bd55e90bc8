/*
 * Intent function that calls postSync on the given view model when invoked. It emits nothing into
 * the collector passed to it.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class SyncIntent(private val viewModel: MviViewModel<*, *>) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
