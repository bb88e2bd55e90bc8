/*
 * Suspending function object that ignores the collector it receives and emits nothing; it only
 * calls postSync on the held view model.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        this.viewModel.postSync()
    }
}
