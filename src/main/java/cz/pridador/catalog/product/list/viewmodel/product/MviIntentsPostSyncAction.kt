/*
 * A suspending action that calls postSync on the held view model and emits nothing to the
 * collector it is given.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class MviIntentsPostSyncAction(
    val viewModel: MviViewModel<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
