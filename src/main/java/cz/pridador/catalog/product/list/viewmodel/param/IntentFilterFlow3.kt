/*
 * Keeps only the view-initialized pairs of the source flow by collecting it through
 * IntentFilterCollector, leaving the element type unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlow3<T>(private val source: Flow<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect(IntentFilterCollector(collector))
  }
}
