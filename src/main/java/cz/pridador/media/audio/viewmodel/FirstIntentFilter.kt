/*
 * Wraps an upstream flow so that collecting it passes on only pairs whose first element is
 * OnCloseClicked.
 */
package cz.pridador.media.audio.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FirstIntentFilter<T> (private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect wraps the downstream collector anew, so filtering holds no state between
        // collections.
        upstream.collect(FirstIntentFilterCollector(collector))
    }
}
