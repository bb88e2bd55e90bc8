/*
 * Serializable request filter that holds ProductFilterParams and can be built from the data-layer
 * ProductFilter.
 */
package cz.pridador.catalog.product.list.model.product.request

import kotlinx.serialization.Serializable

@Serializable
data class ProductFilter(
    val filterParameters: ProductFilterParams,
) {
    /**
     * Builds the request by passing the data filter's filterParameters to ProductFilterParams.
     */
    constructor(data: cz.pridador.catalog.product.list.model.product.data.ProductFilter) : this(
        ProductFilterParams(
            data.filterParameters,
        )
    )
}
