/*
 * Turns each Unit signal from the source flow into an OnRefreshRequested action, delegating the
 * mapping to UnitActionMapCollector on every collection.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnitActionFlow(
  private val flow: Flow<Unit>
) : Flow<ShoppingListAction.OnRefreshRequested> {

  override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnRefreshRequested>) {
    flow.collect(UnitActionMapCollector(collector))
  }

}
