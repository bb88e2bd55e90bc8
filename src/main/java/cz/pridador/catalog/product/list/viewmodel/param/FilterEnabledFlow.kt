/*
 * Keeps only the clear-all clicks paired with view state whose filter is enabled, by collecting
 * the source through FilterEnabledCollector; other pairs are dropped silently.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterEnabledFlow(private val source: Flow<Pair<ParamAction.OnClearAllClicked, ParamListViewState>>) : Flow<Pair<ParamAction.OnClearAllClicked, ParamListViewState>> {
  override suspend fun collect(collector: FlowCollector<Pair<ParamAction.OnClearAllClicked, ParamListViewState>>) {
    source.collect(FilterEnabledCollector(collector))
  }
}
