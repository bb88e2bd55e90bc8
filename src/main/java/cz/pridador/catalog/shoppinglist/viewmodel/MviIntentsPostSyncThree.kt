/*
 * Suspending callable that calls postSync on the given MVI view model whenever it is invoked.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncThree(
    private val viewModel: MviViewModel<*, *>
) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
