/*
 * Turns each product detail into its variant-info click action and emits that action. It is
 * skipped when the appLink is catalogProductVariants, which PickVariantNavigationFilter handles
 * instead.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import kotlinx.coroutines.flow.FlowCollector

class PickVariantActionFilter(
    private val downStream: FlowCollector<AppAction>
) : FlowCollector<ProductDetail> {
    override suspend fun emit(value: ProductDetail) {
        // Nothing is emitted if productVariantsInfo or onClick is null, or if the link matches.
        value.productVariantsInfo
            ?.onClick
            ?.takeUnless { it.appLink == "catalogProductVariants" }
            ?.let { downStream.emit(it) }
    }
}
