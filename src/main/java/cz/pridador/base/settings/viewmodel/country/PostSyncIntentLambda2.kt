package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda2(
    private val state: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    /**
     * The collector is unused, so nothing is emitted; only postSync runs.
     */
    override suspend fun invoke(p0: FlowCollector<Any>) {
        this.state.postSync()
    }
}
