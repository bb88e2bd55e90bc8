/*
 * Serializable request-side mirror of the data-layer hierarchical filter parameters, built field
 * by field from a data instance, with each selected parameter converted through the nested Param
 * constructor.
 */
package cz.pridador.catalog.product.list.model.param.request

import kotlinx.serialization.Serializable

@Serializable
data class HierarchicalFilterParams(
    val catType: String,
    val catTypeId: Int,
    val groupId: Int,
    val catId: Int,
    val selectedParameters: List<Param>
) {
    /**
     * map keeps the order of selected parameters, and an empty list stays empty.
     */
    constructor(data: cz.pridador.catalog.product.list.model.param.data.HierarchicalFilterParams) : this(
        catType = data.catType,
        catTypeId = data.catTypeId,
        groupId = data.groupId,
        catId = data.catId,
        selectedParameters = data.selectedParameters.map(::Param)
    )

    @Serializable
    data class Param(
        val tId: Int,
        val value: Int
    ) {
        constructor(data: cz.pridador.catalog.product.list.model.param.data.HierarchicalFilterParams.Param) : this(
            tId = data.tId,
            value = data.value
        )
    }
}
