/*
 * Passes on the errorVisible flag of every view state, one Boolean per state, without filtering
 * repeated values.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorVisibleCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<SatelliteViewState> {

    override suspend fun emit(value: SatelliteViewState) = collector.emit(value.errorVisible)

}
