/*
 * A suspending callable: each invocation calls postSync on the held view model, which can be any
 * MviViewModel.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsC(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
