/*
 * Holds a view model and, when invoked as a suspending function, calls its postSync a single time.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncContinuation4(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
