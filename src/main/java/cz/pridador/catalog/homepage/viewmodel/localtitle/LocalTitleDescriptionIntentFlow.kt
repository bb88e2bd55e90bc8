package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters pairs where first is ViewEvent.OnBreadcrumbClicked.
 *
 * @property upstream Upstream flow with Pair<ViewEvent, T> emissions
 */
class LocalTitleDescriptionIntentFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    /**
     * Its output suits LocalTitleBreadcrumbFlow, whose collector casts the first element to
     * OnBreadcrumbClicked.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LocalTitleDescriptionIntentCollector(collector))
    }
}
