/*
 * Suspending function object whose invocation ignores the given collector and only calls postSync
 * on the wrapped view model.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda3(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        this.viewModel.postSync()
    }
}
