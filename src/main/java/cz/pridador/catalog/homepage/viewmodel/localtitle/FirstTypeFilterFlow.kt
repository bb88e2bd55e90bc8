/*
 * Filters a stream of view event pairs down to banner clicks, keeping their order and emitting on
 * the collecting coroutine without buffering.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTypeFilterFlow(
    private val upstream: Flow<Pair<ViewEvent, Unit>>
) : Flow<Pair<ViewEvent, Unit>> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewEvent, Unit>>) {
        upstream.collect(FirstTypeFilterCollector(collector))
    }

    private class FirstTypeFilterCollector(
        private val downstream: FlowCollector<Pair<ViewEvent, Unit>>
    ) : FlowCollector<Pair<ViewEvent, Unit>> {
        override suspend fun emit(value: Pair<ViewEvent, Unit>) {
            // Events of any other ViewEvent type are dropped without error; a matching pair is
            // passed on unchanged.
            if (value.first is ViewEvent.OnBannerClicked) {
                downstream.emit(value)
            }
        }
    }
}
