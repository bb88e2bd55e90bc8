/*
 * Forwards a pair unchanged only when its action is OnApplyClicked; every other action is dropped
 * before reaching the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentsCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val intent = value as Pair<ParamAction, ParamListViewState>
    if (intent.first is ParamAction.OnApplyClicked) {
      collector.emit(value)
    }
  }
}
