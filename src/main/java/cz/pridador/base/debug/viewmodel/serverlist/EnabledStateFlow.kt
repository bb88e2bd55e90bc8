package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each OnProxyChanged pair to its isEnabled flag, ignoring the pair's second value; one Boolean
 * is emitted per source item.
 */
internal class EnabledStateFlow(private val source: Flow<Pair<ServerListIntent.OnProxyChanged, *>>) : Flow<Boolean> {
    private class EnabledStateMapCollector<in T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
        /**
         * The cast holds because this collector only ever receives items from source, whose first
         * element is OnProxyChanged.
         */
        override suspend fun emit(value: T) = collector.emit((value as Pair<ServerListIntent.OnProxyChanged, *>).first.isEnabled)
    }

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(EnabledStateMapCollector(collector))
}
