package cz.pridador.base.settings.viewmodel.country

import cz.pridador.base.utils.mvi.MviViewModel
import kotlinx.coroutines.flow.FlowCollector

private class PostSyncIntentLambda4(
    private val state: MviViewModel<*, *>,
) : suspend (FlowCollector<Any>) -> Unit {
    /**
     * The collector argument is ignored; this just calls postSync on state.
     */
    override suspend fun invoke(p0: FlowCollector<Any>) {
        this.state.postSync()
    }
}
