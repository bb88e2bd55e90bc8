/*
 * Pulls toast messages out of a stream of WatchdogViewState values and emits the StringResource
 * that toastMsg.asEvent yields.
 */
package cz.pridador.catalog.detail.watchdog.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.watchdog.viewmodel.WatchdogViewState
import kotlinx.coroutines.flow.FlowCollector

class ToastCollector<T>(private val collector: FlowCollector<StringResource>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only pending toast messages are forwarded
        (value as WatchdogViewState).toastMsg.asEvent?.let {
            // When asEvent yields null, that state causes no emission, so several states in a row
            // can pass with no toast.
            collector.emit(it)
        }
    }
}
