/*
 * Wraps a source flow so each collector receives only pairs whose first item is a completed-wizard
 * action.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow<T>(
    private val source: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect wraps the given collector anew, so every collector gets its own filter.
        source.collect(FilteredCollector(collector))
    }
}
