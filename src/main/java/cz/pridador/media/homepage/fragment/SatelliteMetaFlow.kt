/*
 * Maps satellite view states to item-change events built from the selected satellite's meta.
 * Collecting subscribes to the upstream flow through a wrapping collector, which emits at most one
 * event per state and keeps upstream order.
 */
package cz.pridador.media.homepage.fragment

import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.viewmodel.SatelliteViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SatelliteMetaFlow(
    private val upstream: Flow<SatelliteViewState>
) : Flow<ViewEvent.OnChangeItems> {

    class SatelliteMetaFlowCollector(
        private val collector: FlowCollector<ViewEvent.OnChangeItems>
    ) : FlowCollector<SatelliteViewState> {

        /**
         * Emits nothing when the selected satellite, self, form or meta is null, or when the
         * selection was already consumed.
         */
        override suspend fun emit(value: SatelliteViewState) {
            value.selectedSatellite.asEvent
                ?.self
                ?.form
                ?.meta
                ?.let { ViewEvent.OnChangeItems(it) }
                ?.apply {
                    collector.emit(this)
                }
        }
    }

    override suspend fun collect(collector: FlowCollector<ViewEvent.OnChangeItems>) {
        upstream.collect(SatelliteMetaFlowCollector(collector))
    }
}
