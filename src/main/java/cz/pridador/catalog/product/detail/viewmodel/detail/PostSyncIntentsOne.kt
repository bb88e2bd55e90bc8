/*
 * Implements the suspend FlowCollector function type by calling postSync on the given view model,
 * ignoring the collector and emitting nothing.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsOne(
    private val viewModel: MviViewModel<*, *>,
) :
    suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
