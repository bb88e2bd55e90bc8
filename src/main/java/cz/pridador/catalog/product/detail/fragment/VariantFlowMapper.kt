/*
 * Presents a variant flow as a flow of OnProductVariantClicked actions, wrapping each item through
 * VariantFlowCollector.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.variant.data.ProductDetailVariant
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VariantFlowMapper(private val source: Flow<ProductDetailVariant>)
    : Flow<ProductDetailAction.OnProductVariantClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnProductVariantClicked>) {
        // No variant is read until collect runs, and each new collect starts the source again.
        source.collect(VariantFlowCollector(collector))
    }
}
