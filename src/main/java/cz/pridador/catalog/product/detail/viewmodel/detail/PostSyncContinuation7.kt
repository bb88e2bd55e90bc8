/*
 * Holds a view model; every suspending invocation of this object forwards to that model's postSync
 * call, nothing more.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncContinuation7(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<*>
    ) {
        viewModel.postSync()
    }
}
