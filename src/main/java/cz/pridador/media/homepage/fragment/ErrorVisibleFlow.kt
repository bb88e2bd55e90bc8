/*
 * Turns a view-state flow into a flow of error-visibility flags by collecting source through a new
 * ErrorVisibleCollector on each collect call.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorVisibleFlow(
    private val source: Flow<SatelliteViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ErrorVisibleCollector(collector))
    }

}
