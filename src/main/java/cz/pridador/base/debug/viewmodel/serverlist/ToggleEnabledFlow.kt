package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each OnUserAgentWgetChanged pair to its isEnabled flag, ignoring the pair's second value;
 * emissions match the source in order and count.
 */
internal class ToggleEnabledFlow(private val source: Flow<Pair<ServerListIntent.OnUserAgentWgetChanged, *>>) : Flow<Boolean> {
    private class ToggleEnabledMapCollector<in T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
        override suspend fun emit(value: T) = collector.emit((value as Pair<ServerListIntent.OnUserAgentWgetChanged, *>).first.isEnabled)
    }

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(ToggleEnabledMapCollector(collector))
}
