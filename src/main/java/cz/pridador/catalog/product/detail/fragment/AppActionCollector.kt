/*
 * Wraps each AppAction it receives in an OnPriceGuaranteeClick and forwards it. Nothing is
 * filtered, so there is one action out for each action in.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnPriceGuaranteeClick
import kotlinx.coroutines.flow.FlowCollector

class AppActionCollector<T>(
    private val collector: FlowCollector<OnPriceGuaranteeClick>
) : FlowCollector<AppAction> {
    override suspend fun emit(value: AppAction) {
        collector.emit(OnPriceGuaranteeClick(value))
    }
}
