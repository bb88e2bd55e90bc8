package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts Meta from Pair where first is ViewEvent.OnChangeItems.
 *
 * @property upstream Upstream flow with Pair<ViewEvent, T> emissions
 */
class LocalTitleMetaMapFlow<T>(
    private val upstream: Flow<T>
) : Flow<Meta> {

    /**
     * Upstream must be narrowed to OnChangeItems first, for example by LocalTitleHeaderIntentFlow.
     */
    override suspend fun collect(collector: FlowCollector<Meta>) {
        upstream.collect(LocalTitleMetaMapCollector(collector))
    }
}
