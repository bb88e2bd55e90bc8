/*
 * A suspend function object that ignores the collector it is given and calls postSync on the held
 * view model.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsCoroutine2(
    private val viewModel: WriteReviewViewModel
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
