/*
 * Maps each accessory-click event to the self AppAction of the clicked product and ignores the
 * pair's second element. Any other action type makes the cast throw.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

class AppActionMapCollector(
    private val collector: FlowCollector<AppAction>
) : FlowCollector<Pair<ProductDetailAction, Any?>> {

    override suspend fun emit(value: Pair<ProductDetailAction, Any?>) {
        collector.emit(
            ((value.first) as ProductDetailAction.OnProductAccessoryClicked)
                .productListProduct.self,
        )
    }
}
