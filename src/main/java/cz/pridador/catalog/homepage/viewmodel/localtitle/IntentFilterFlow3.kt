/*
 * Narrows an upstream flow to catalog button click pairs by collecting it through a new
 * IntentFilterCollector each time.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow3<T>(private val upstream: Flow<T>): Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(IntentFilterCollector<T>(collector))
    }
}
