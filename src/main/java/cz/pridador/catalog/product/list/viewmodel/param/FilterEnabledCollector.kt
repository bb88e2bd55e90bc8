/*
 * Passes a pair downstream unchanged only when the state's selected filter params report the
 * filter as enabled; null selected params count as disabled.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class FilterEnabledCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val intent = value as Pair<ParamAction, ParamListViewState>
    if (intent.second.selectedFilterParams
        ?.isFilterEnabled() == true) {
      collector.emit(value)
    }
  }
}
