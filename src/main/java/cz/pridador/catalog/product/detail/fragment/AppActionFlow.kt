/*
 * Cold flow that maps upstream AppActions to OnPriceGuaranteeClick actions. Nothing runs until
 * collect, which subscribes to upstream through a new AppActionCollector on each collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnPriceGuaranteeClick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppActionFlow(
    private val upstream: Flow<AppAction>
) : Flow<OnPriceGuaranteeClick> {
    override suspend fun collect(collector: FlowCollector<OnPriceGuaranteeClick>) {
        upstream.collect(AppActionCollector<AppAction>(collector))
    }
}
