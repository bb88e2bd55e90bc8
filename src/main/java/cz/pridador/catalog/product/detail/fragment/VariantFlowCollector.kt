/*
 * Wraps each product variant in an OnProductVariantClicked action and forwards it, so every
 * variant from the source produces exactly one action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class VariantFlowCollector(
    private val collector: FlowCollector<ProductDetailAction.OnProductVariantClicked>
) : FlowCollector<ProductDetailVariant> {

    override suspend fun emit(value: ProductDetailVariant) {
        collector.emit(ProductDetailAction.OnProductVariantClicked(value))
    }
}
