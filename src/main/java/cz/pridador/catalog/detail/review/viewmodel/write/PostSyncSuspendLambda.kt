/*
 * Suspending block that calls postSync on the given view model and emits nothing to its collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncSuspendLambda<T>(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<T>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<T>) {
        viewModel.postSync()
    }
}
