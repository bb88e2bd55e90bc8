/*
 * Maps each upstream value onto a copy of one fixed section, so every emitted section differs from
 * that template only in its accessories state.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProducts
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailSection
import kotlinx.coroutines.flow.FlowCollector

class AccessoriesMapCollector<T>(
    private val collector: FlowCollector<ProductDetailSection.AccessoriesSection>,
    private val section: ProductDetailSection,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Both casts run on every emission: the section must be an AccessoriesSection, or the
        // first emission throws a ClassCastException.
        collector.emit(
            (section as ProductDetailSection.AccessoriesSection)
                .copy(accessoriesState = value as DataResult<DetailProductListProducts>)
        )
    }
}
