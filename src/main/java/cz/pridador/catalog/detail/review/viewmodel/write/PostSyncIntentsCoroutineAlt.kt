/*
 * A suspending action over a ReviewAction collector that calls postSync on the view model and
 * emits nothing.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsCoroutineAlt(
    private val viewModel: MviViewModel<*, *>
) : suspend (FlowCollector<ReviewAction>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ReviewAction>) {
        viewModel.postSync()
    }
}
