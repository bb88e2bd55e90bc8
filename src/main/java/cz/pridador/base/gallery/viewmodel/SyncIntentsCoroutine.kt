/*
 * Each invocation makes one postSync call on the wrapped view model and does nothing else.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class SyncIntentsCoroutine(private val viewModel: MviViewModel<*, *>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }

}
