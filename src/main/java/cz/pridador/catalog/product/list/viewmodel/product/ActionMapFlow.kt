/*
 * Wraps an upstream flow so that each collection runs through ActionMapCollector, emitting the
 * AppAction carried by each OnActionClicked intent pair.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionMapFlow(
    private val upstream: Flow<Any?>
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        upstream.collect(ActionMapCollector(collector))
    }
}
