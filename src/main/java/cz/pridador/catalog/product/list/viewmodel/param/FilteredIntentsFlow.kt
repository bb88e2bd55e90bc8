/*
 * Keeps only the apply-click pairs of the source flow by collecting it through
 * FilteredIntentsCollector, leaving the element type unchanged.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentsFlow<T>(private val source: Flow<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    source.collect(FilteredIntentsCollector(collector))
  }
}
