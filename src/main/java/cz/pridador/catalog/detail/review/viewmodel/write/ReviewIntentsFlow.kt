/*
 * Generic flow that routes every upstream item through a BasicFilterCollector on its way to the
 * downstream collector.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewIntentsFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(BasicFilterCollector(collector))
    }
}
