/*
 * Maps a view-state flow to its selected satellites, skipping states without one, by collecting
 * source through a new SelectedSatelliteCollector per call.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedSatelliteFlow(
    private val source: Flow<SatelliteViewState>
) : Flow<Satellite> {

    override suspend fun collect(collector: FlowCollector<Satellite>) {
        source.collect(SelectedSatelliteCollector(collector))
    }

}
