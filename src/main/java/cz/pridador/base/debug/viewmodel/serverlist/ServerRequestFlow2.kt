/*
 * Maps each upstream value, a Pair whose first component must be an OnChangePortClicked intent, to
 * ShowChangePortUseCase.Data holding that intent's server and request code. The second pair
 * component is dropped, and mapping happens per emission in a private collector that wraps the
 * downstream one.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowChangePortUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ServerRequestFlow2<T>(private val upstream: Flow<T>) : Flow<ShowChangePortUseCase.Data> {

    override suspend fun collect(collector: FlowCollector<ShowChangePortUseCase.Data>) {
        upstream.collect(ServerRequestFlowCollector(collector))
    }

    private class ServerRequestFlowCollector <T>(private
                                                 val result: FlowCollector<ShowChangePortUseCase.Data>) :
        FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value that is not a Pair, or any other first-component type, throws
            // ClassCastException, so the upstream has to be filtered to port-click intents first.
            value as Pair<*, *>
            val serverInputChangedIntent: ServerListIntent.OnChangePortClicked = value.first as ServerListIntent.OnChangePortClicked
            result.emit(
                ShowChangePortUseCase.Data(
                    serverInputChangedIntent.server,
                    serverInputChangedIntent.requestCode
                )
            )
        }
    }
}
