/*
 * A suspending function object that ignores the collector it is given. It only calls postSync on
 * the view model, and the block body discards any result.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentC(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
