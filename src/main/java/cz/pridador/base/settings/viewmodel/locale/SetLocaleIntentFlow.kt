/*
 * Each collection passes upstream values through a SetLocaleIntentFilter, so only pairs whose
 * first element is OnViewInitialized reach the collector.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetLocaleIntentFlow<T> constructor(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SetLocaleIntentFilter(collector))
    }
}
