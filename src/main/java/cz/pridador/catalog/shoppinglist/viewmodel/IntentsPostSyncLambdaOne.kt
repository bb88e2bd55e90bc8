package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Calls postSync on the captured view model when invoked with a collector.
fun intentsPostSyncLambdaOne(viewModel: MviViewModel<*, *>): suspend (FlowCollector<*>) -> Unit =
    { viewModel.postSync() }
