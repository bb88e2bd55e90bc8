/*
 * Reduces each view state to its satellite list plus progress-visible flag, emitted downstream as
 * one pair per state.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.FlowCollector

internal class SatellitesAndProgressCollector(
    private val collector: FlowCollector<Pair<List<Satellite>, Boolean>>
) : FlowCollector<SatelliteViewState> {

    override suspend fun emit(value: SatelliteViewState) {
        // Pairing keeps both values from the same state.
        val pair = Pair(value.satellites, value.progressVisible)
        collector.emit(pair)
    }

}
