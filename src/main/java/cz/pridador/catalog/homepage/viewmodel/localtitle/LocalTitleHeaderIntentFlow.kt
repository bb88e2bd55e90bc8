package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters pairs where first is ViewEvent.OnChangeItems.
 *
 * @property upstream Upstream flow with Pair<ViewEvent, T> emissions
 */
class LocalTitleHeaderIntentFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    /**
     * The output still holds full pairs, so it can feed LocalTitleMetaMapFlow, which casts to
     * OnChangeItems.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LocalTitleHeaderIntentCollector(collector))
    }
}
