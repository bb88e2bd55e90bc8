package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Runs a synchronous post on the view model when the intents flow is collected.
internal class IntentsPostSyncSecond(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<*>) -> Unit {
    /**
     * Nothing is ever emitted; each collection only triggers postSync on the view model.
     */
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.postSync()
    }
}
