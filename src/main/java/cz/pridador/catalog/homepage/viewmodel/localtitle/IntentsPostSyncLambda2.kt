/*
 * Suspending function object that ignores the collector it receives and just calls postSync on the
 * held view model.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambda2(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
