package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda(
    private val state: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    /**
     * Ignores the collector and emits nothing; it only calls postSync on state.
     */
    override suspend fun invoke(p0: FlowCollector<Any>) {
        this.state.postSync()
    }
}
