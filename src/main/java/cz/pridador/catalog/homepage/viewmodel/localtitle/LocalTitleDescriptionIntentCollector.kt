/*
 * Forwards an upstream pair unchanged only when its first element is a breadcrumb click, and
 * silently drops every other pair.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits only ViewEvent.OnBreadcrumbClicked.
 *
 * @property collector Downstream collector
 */
class LocalTitleDescriptionIntentCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value itself must be a Pair, or this cast throws.
        val intent = (value as Pair<*, *>).first
        // A null first element fails the is-check and is dropped.
        if (intent is ViewEvent.OnBreadcrumbClicked) {
            collector.emit(value)
        }
    }
}
