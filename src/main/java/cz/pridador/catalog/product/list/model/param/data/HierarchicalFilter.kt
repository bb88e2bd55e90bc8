/*
 * Wraps one HierarchicalFilterParams value under a single property.
 */
package cz.pridador.catalog.product.list.model.param.data

data class HierarchicalFilter(
    val hierarchicalFilterParameters: HierarchicalFilterParams,
)
