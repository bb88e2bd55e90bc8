/*
 * Serializable request wrapper for hierarchical filter parameters, built from the matching
 * data-layer filter.
 */
package cz.pridador.catalog.product.list.model.param.request

import kotlinx.serialization.Serializable

@Serializable
data class HierarchicalFilter(
    val hierarchicalFilterParameters: HierarchicalFilterParams
) {
    /**
     * Builds the request parameters from the data object's parameters field.
     */
    constructor(data: cz.pridador.catalog.product.list.model.param.data.HierarchicalFilter): this(
        HierarchicalFilterParams(data.hierarchicalFilterParameters)
    )
}
