/*
 * Suspending step that calls postSync on the wrapped view model each time invoke runs, whatever
 * collector is passed in.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsSuspendAlt(private val viewModel: MviViewModel<*, *>) {
    suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
