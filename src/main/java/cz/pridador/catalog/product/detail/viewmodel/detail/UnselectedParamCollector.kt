/*
 * Forwards a variant-parameter click only when the clicked param is not already selected.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class UnselectedParamCollector(
    private val collector: FlowCollector<Pair<ProductDetailAction.OnProductVariantParamClicked, ProductDetailViewState>>
) :
    FlowCollector<Pair<ProductDetailAction.OnProductVariantParamClicked, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction.OnProductVariantParamClicked, ProductDetailViewState>) =
        value.takeIf { !it.first.param.isSelected }?.let { collector.emit(value) } ?: Unit
}
