/*
 * Despite its name this is a Flow: it collects its source through a FilterFirstLCollector that
 * wraps each downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentsFlowCollector<T>(private val source: Flow<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect(FilterFirstLCollector(collector))
  }
}
