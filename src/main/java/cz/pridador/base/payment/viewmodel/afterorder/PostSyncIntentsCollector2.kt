/*
 * When called, triggers postSync on the given view model.
 */
package cz.pridador.base.payment.viewmodel.afterorder

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsCollector2(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
