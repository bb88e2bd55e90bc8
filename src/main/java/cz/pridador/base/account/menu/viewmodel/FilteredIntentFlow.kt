/*
 * Wraps a flow so that each collection routes its items through FilteredIntentCollector before
 * they reach the given collector.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FilteredIntentCollector(collector))
    }
}
