/*
 * Suspend function object that calls postSync on the given view model each time it is invoked, and
 * never emits a SearchAction to its collector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class MviIntentsPostSyncA(private val viewModel: MviViewModel<*, *>) :
    suspend (FlowCollector<SearchAction>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<SearchAction>) {
        viewModel.postSync()
    }
}
