/*
 * Calls the wrapped view model's postSync when invoked and suspends until it returns; nothing is
 * emitted to the collector it receives.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class IntentPostSyncCoroutine(
    private val viewModel: MviViewModel<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
