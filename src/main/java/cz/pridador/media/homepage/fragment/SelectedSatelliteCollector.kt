/*
 * Emits the selected satellite of each view state downstream.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedSatelliteCollector(
    private val collector: FlowCollector<Satellite>
) : FlowCollector<SatelliteViewState> {

    override suspend fun emit(value: SatelliteViewState) {
        // States whose selectedSatellite.value is null emit nothing, so the downstream only
        // receives non-null satellites.
        value.selectedSatellite.value?.let { satellite ->
            collector.emit(satellite)
        }
    }

}
