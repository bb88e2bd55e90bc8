/*
 * Suspending callable, shaped to take a flow collector, that calls the given view model's
 * postSync.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class IntentsPostSyncCoroutine2 constructor(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        this.viewModel.postSync()
    }

}
