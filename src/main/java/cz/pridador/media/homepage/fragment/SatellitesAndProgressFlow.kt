/*
 * Exposes a view-state flow as a flow of satellite-list and progress-flag pairs, collecting source
 * through a new SatellitesAndProgressCollector on each collect call.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SatellitesAndProgressFlow(
    private val source: Flow<SatelliteViewState>
) : Flow<Pair<List<Satellite>, Boolean>> {

    override suspend fun collect(collector: FlowCollector<Pair<List<Satellite>, Boolean>>) {
        source.collect(SatellitesAndProgressCollector(collector))
    }

}
