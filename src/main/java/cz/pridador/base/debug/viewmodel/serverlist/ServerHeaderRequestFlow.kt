package cz.pridador.base.debug.viewmodel.serverlist

import cz.pridador.base.debug.viewmodel.serverlist.usecase.ShowChangeHeaderUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream Pair into ChangeHeaderData taken from its OnChangeHeaderClicked intent. The
 * second component of the pair is ignored.
 */
class ServerHeaderRequestFlow<T>(private val upstream: Flow<T>) : Flow<ShowChangeHeaderUseCase.ChangeHeaderData> {

    override suspend fun collect(collector: FlowCollector<ShowChangeHeaderUseCase.ChangeHeaderData>) {
        upstream.collect(ServerHeaderRequestCollector(collector))
    }

    private class ServerHeaderRequestCollector<T>(
        private val result: FlowCollector<ShowChangeHeaderUseCase.ChangeHeaderData>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Upstream must be filtered first. A non-Pair value, or a first component other than
            // OnChangeHeaderClicked, throws ClassCastException.
            value as Pair<*, *>
            val serverInputChangedIntent: ServerListIntent.OnChangeHeaderClicked = value.first as ServerListIntent.OnChangeHeaderClicked
            result.emit(ShowChangeHeaderUseCase.ChangeHeaderData(
                serverInputChangedIntent.server,
                serverInputChangedIntent.header,
                serverInputChangedIntent.requestCode))
        }
    }
}
