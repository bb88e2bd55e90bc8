/*
 * Lets a view model be invoked as a suspend function of a flow collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.variants

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncLambdaTwo(private val viewModel: MviViewModel<*, *>) {
    /**
     * Each invocation calls postSync on the wrapped view model.
     */
    suspend operator fun invoke(collector: FlowCollector<*>) { viewModel.postSync() }
}
