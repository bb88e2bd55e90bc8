/*
 * Callable that disregards its collector argument and, on every invocation, only calls postSync on
 * the wrapped view model.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentsPostSyncCoroutineAlt(
    private val viewModel: MviViewModel<*, *>
) {

    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }

}
