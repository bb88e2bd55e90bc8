package cz.pridador.base.feedback.viewmodel.imageedit

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

// Start action for an intents flow: the collector is ignored, only postSync runs.
internal fun <T> MviViewModel<*, *>.postSyncIntentsAction(): suspend FlowCollector<T>.() -> Unit = { postSync() }
