/*
 * Adapts a SatelliteViewState collector into a StringResource one, passing on errorMsg.asEvent
 * from each state and dropping states where it is null.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMsgCollector(
    private val collector: FlowCollector<StringResource>
) : FlowCollector<SatelliteViewState> {

    override suspend fun emit(value: SatelliteViewState) {
        value.errorMsg.asEvent?.let { msg ->
            collector.emit(msg)
        }
    }

}
