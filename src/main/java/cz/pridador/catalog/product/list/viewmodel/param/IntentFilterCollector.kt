/*
 * Forwards a pair unchanged only when its action is OnViewInitialized, so the downstream reacts to
 * view initialization and nothing else.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.FlowCollector

class IntentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    val pair = value as Pair<ParamAction, ParamListViewState>
    if (pair.first is ParamAction.OnViewInitialized) {
      collector.emit(value)
    }
  }
}
