/*
 * Suspending function object that leaves its collector argument unused and only calls postSync on
 * the view model it holds.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda5(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        this.viewModel.postSync()
    }
}
