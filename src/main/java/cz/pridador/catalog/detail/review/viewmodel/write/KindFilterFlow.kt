/*
 * Wraps a source flow so that collecting it sends each value through KindFilterCollector, which
 * lets only Started pairs through.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KindFilterFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(KindFilterCollector(collector))
    }
}
