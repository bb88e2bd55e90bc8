/*
 * Maps each view state to a flag that is true only while its tabs are a DataResult.Success. Any
 * other tabs result emits false.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class TabsPresentCollector(
  private val collector: FlowCollector<Boolean>
) : FlowCollector<ShoppingListViewState> {

  override suspend fun emit(value: ShoppingListViewState) {
    collector.emit(value.tabs is DataResult.Success)
  }

}
