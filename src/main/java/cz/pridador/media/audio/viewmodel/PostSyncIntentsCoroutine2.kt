/*
 * Wraps a view model so that invoking this object runs that view model's postSync.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

class PostSyncIntentsCoroutine2(private val viewModel: MviViewModel<*, *>) {
    suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
