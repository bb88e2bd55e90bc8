/*
 * Drops clicks on already selected variant params by collecting the upstream through an
 * UnselectedParamCollector, so the downstream collector receives only clicks on params whose
 * isSelected is false.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnselectedParamFlow(
    private val upstream: Flow<Pair<ProductDetailAction.OnProductVariantParamClicked, ProductDetailViewState>>
) :
    Flow<Pair<ProductDetailAction.OnProductVariantParamClicked, ProductDetailViewState>> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ProductDetailAction.OnProductVariantParamClicked, ProductDetailViewState>>
    ) = upstream.collect(UnselectedParamCollector(collector))
}
