package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters pairs where first is ViewEvent.OnDecreaseProductAmountClicked.
 *
 * @property upstream Upstream flow with Pair<ViewEvent, T> emissions
 */
class LocalTitleIntentsFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    /**
     * Each collect call wraps its own collector, so no filtering state is shared between
     * collections.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LocalTitleIntentsFlowCollector(collector))
    }
}
