/*
 * Each invocation calls the view model's postSync and leaves the passed collector unused.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentFour(private val viewModel: MviViewModel<*, *>) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
