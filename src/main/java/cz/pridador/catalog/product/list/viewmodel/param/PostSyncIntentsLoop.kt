/*
 * Each invocation makes one postSync call on the wrapped MviViewModel, whatever the element type
 * of the collector passed in.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsLoop(
    private val viewModel: MviViewModel<*, *>
) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }

}
