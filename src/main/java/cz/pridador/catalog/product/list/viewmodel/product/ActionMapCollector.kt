/*
 * Takes each intent pair whose first element is an OnActionClicked action and passes that action's
 * AppAction to the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class ActionMapCollector<T>(
    private val downstream: FlowCollector<AppAction>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value shape throws ClassCastException here instead of being skipped.
        val appAction = ((value as Pair<*, *>).first as ProductListAction.OnActionClicked).action
        downstream.emit(appAction)
    }
}
