/*
 * Turns a WatchdogViewState flow into a StringResource flow of toasts, collecting the source
 * through a fresh ToastCollector per collect call; states without a toast emit nothing.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToastFlow(private val source: Flow<WatchdogViewState>) : Flow<StringResource> {
    override suspend fun collect(collector: FlowCollector<StringResource>) {
        source.collect(ToastCollector(collector))
    }
}
