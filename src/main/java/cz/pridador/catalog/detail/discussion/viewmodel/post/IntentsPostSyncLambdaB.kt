/*
 * Invoking it ignores the passed collector, emits nothing, and only suspends on the wrapped view
 * model's postSync.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncLambdaB(
    private val viewModel: MviViewModel<*, *>,
) {

    suspend operator fun invoke(collector: FlowCollector<Any>): Unit =
        viewModel.postSync()
}
