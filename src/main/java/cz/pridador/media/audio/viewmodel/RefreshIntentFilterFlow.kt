/*
 * Wraps an upstream flow so that each collection passes through RefreshIntentFilterCollector,
 * which keeps only OnViewInitialized pairs.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshIntentFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(downstream: FlowCollector<T>) {
        upstream.collect(RefreshIntentFilterCollector(downstream))
    }
}
