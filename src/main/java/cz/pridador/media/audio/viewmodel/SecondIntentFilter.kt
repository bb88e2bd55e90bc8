/*
 * Wraps an upstream flow so that each collection passes on only pairs whose first element is
 * OnViewInitialized.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilter<T> (private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SecondIntentFilterCollector(collector))
    }
}
