/*
 * Wraps an upstream flow so that each collection passes on only pairs whose first element is
 * OnStopClicked.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilter<T> (private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ThirdIntentFilterCollector(collector))
    }
}
