package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.utils.navigation.model.data.Meta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts Meta from Pair where first is ViewEvent.OnViewInitialized.
 *
 * @property upstream Upstream flow with Pair<ViewEvent, T> emissions
 */
class LocalTitleMetaFlow<T>(
    private val upstream: Flow<T>
) : Flow<Meta> {

    /**
     * Turns each upstream pair into its Meta, so upstream must already hold only OnViewInitialized
     * events.
     */
    override suspend fun collect(collector: FlowCollector<Meta>) {
        upstream.collect(LocalTitleMetaFlowCollector(collector))
    }
}
