package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs the view model's sync when the intent flow starts being collected.
 */
class PostSyncDisplayAction(
    private val viewModel: MviViewModel<*, *>,
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * Calls postSync once per invocation and emits nothing into the collector.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.postSync()
    }
}
