/*
 * Exposes variant clicks paired with state as a flow of WithDetailParams load inputs; each
 * collection wraps the downstream collector in LoadParamsCollector, which maps every emitted pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load.ProductDetailLoadTransformer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadParamsFlow(private val upstream: Flow<Pair<ProductDetailAction.OnProductVariantClicked, ProductDetailViewState>>) :
    Flow<ProductDetailLoadTransformer.LoadInput.WithDetailParams> {
    override suspend fun collect(collector: FlowCollector<ProductDetailLoadTransformer.LoadInput.WithDetailParams>) {
        upstream.collect(LoadParamsCollector(collector))
    }
}
