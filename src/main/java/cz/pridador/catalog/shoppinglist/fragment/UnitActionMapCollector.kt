/*
 * Ignores the Unit payload and emits the same OnRefreshRequested value to the wrapped collector
 * once per incoming signal.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.FlowCollector

internal class UnitActionMapCollector(
  private val collector: FlowCollector<ShoppingListAction.OnRefreshRequested>
) : FlowCollector<Unit> {

  override suspend fun emit(value: Unit) {
    collector.emit(ShoppingListAction.OnRefreshRequested)
  }

}
