package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters breadcrumb clicks that don't match the last breadcrumb.
 *
 * @property upstream Upstream flow with Pair<ViewEvent, LocalTitleViewState> emissions
 */
class LocalTitleBreadcrumbFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    /**
     * Upstream must carry only OnBreadcrumbClicked pairs, because the collector casts the first
     * element unchecked.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LocalTitleBreadcrumbFlowCollector(collector))
    }
}
