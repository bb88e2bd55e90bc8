/*
 * Filters a flow down to pairs whose first item is an OnNavigationReferenceInvoked action,
 * starting a fresh collection of the source on each collect.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationReferenceIntentFilter<T>(
    private val source: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(NavigationReferenceIntentFilterCollector<T>(collector))
    }
}
