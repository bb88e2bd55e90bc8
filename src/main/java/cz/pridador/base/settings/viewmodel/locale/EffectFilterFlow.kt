/*
 * Wraps an upstream flow so collectors receive only pairs whose first element is
 * OnViewInitialized.
 */
package cz.pridador.base.settings.viewmodel.locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EffectFilterFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(EffectFilterCollector(collector))
}
