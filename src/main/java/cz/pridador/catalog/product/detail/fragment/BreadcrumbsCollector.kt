/*
 * Pulls the product's breadcrumb list out of each view state and forwards it. States where
 * getData() yields null, or that have no product or no breadcrumbs, emit nothing, so downstream
 * only ever receives available lists.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbsCollector<T>(
    private val collector: FlowCollector<List<Breadcrumb>>
) : FlowCollector<ProductDetailViewState> {
    override suspend fun emit(value: ProductDetailViewState) {
        value
            .contentState
            .getData()
            ?.product
            ?.breadcrumbs
            ?.also { collector.emit(it) }
    }
}
