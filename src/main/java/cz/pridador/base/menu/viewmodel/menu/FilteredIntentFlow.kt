package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that only passes on intent pairs whose intent is SwitchClicked
 */
class FilteredIntentFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect re-runs upstream, passing only SwitchClicked pairs downstream.
        upstream.collect(FilteredIntentCollector(collector))
    }
}
