/*
 * Suspending function object that emits nothing to its collector argument and only invokes
 * postSync on the captured view model.
 */
package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda2(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        this.viewModel.postSync()
    }
}
