/*
 * Callable job: invoking it with any collector calls postSync on the view model given at
 * construction.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncJob(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
