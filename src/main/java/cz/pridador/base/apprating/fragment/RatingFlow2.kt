/*
 * Exposes a Flow<Float> over a state flow, and each collect call collects source with a
 * RatingFlowCollector2 built around the downstream collector.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RatingFlow2(private val source: Flow<AppRatingViewState>): Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(RatingFlowCollector2(collector))
    }
}
