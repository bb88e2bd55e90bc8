/*
 * Suspending callable that only triggers the view model's postSync and emits nothing to the
 * collector it receives.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PostSyncIntentsCoroutine(
    private val viewModel: MviViewModel<*, *>,
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
