/*
 * Turns each change-IP click intent pair into the change-IP use case Data, one output per source
 * item in the same order.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowChangeIpAddressUseCase.Data as ChangeIpAddressData
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ServerRequestFlow(private val source: Flow<Pair<ServerListIntent.OnChangeIpAddressClicked, *>>) : Flow<ChangeIpAddressData> {
    private class ServerRequestMapCollector<in T>(private val collector: FlowCollector<ChangeIpAddressData>) : FlowCollector<T> {
        /**
         * The cast holds because this collector only receives items from source, whose first
         * element is an OnChangeIpAddressClicked.
         */
        override suspend fun emit(value: T) =
            (value as Pair<ServerListIntent.OnChangeIpAddressClicked, *>).first.let {
                // Only the server and request code are carried over; the pair's second value is
                // discarded.
                ChangeIpAddressData(it.server, it.requestCode)
            }.let { collector.emit(it) }
    }

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<ChangeIpAddressData>) =
        source.collect(ServerRequestMapCollector(collector))
}
