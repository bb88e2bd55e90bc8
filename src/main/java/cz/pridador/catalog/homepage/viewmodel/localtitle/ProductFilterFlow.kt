/*
 * Wraps an upstream flow so that collecting it yields only banner click pairs, filtering each
 * value through a new ProductFilterCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductFilterFlow<T>(private val upstream: Flow<T>): Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ProductFilterCollector<T>(collector))
    }
}
