/*
 * Turns a flow of AppAction values into a flow of OnAppActionInvoked actions; each collect call
 * subscribes to the upstream once and maps every value through a fresh AppActionViewEmitter.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppActionViewFlow(
    private val upstream: Flow<AppAction>,
) : Flow<ProductDetailAction.OnAppActionInvoked> {
    override suspend fun collect(
        collector: FlowCollector<ProductDetailAction.OnAppActionInvoked>,
    ) = upstream.collect(AppActionViewEmitter(collector))
}
