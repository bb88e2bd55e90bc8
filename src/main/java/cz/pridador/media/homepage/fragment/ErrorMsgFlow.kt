/*
 * Maps a view-state flow to its error messages; each collect call collects source again through a
 * new ErrorMsgCollector around the downstream collector.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMsgFlow(
    private val source: Flow<SatelliteViewState>
) : Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        source.collect(ErrorMsgCollector(collector))
    }

}
