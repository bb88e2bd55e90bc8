/*
 * A suspending action over a ReviewAction collector that only calls postSync on the given view
 * model.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsCoroutine3(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<ReviewAction>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<ReviewAction>
    ) {
        viewModel.postSync()
    }
}
