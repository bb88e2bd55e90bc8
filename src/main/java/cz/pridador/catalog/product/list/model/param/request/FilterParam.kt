/*
 * Serializable request filters, each built by copying the fields of the matching data-layer filter
 * class through a secondary constructor.
 */
package cz.pridador.catalog.product.list.model.param.request

import kotlinx.serialization.Serializable

@Serializable
data class FilterParam(
    val tId: Int,
    val v: Set<Double> = emptySet(),
    val vFrom: Double? = 0.0,
    val vTo: Double? = 0.0
) {
    /**
     * Passes all four data fields in order, so the defaults above apply only when a field is
     * missing during decoding.
     */
    constructor(data: cz.pridador.catalog.product.list.model.param.data.FilterParam): this(
        data.paramId,
        data.valueIds,
        data.valueFrom,
        data.valueTo
    )

    @Serializable
    class AreaParam(
        val paramId: Int?,
        val areaId: Int?
    ) {
        constructor(data: cz.pridador.catalog.product.list.model.param.data.FilterParam.AreaParam): this(
            data.getParamId(),
            data.getAreaId()
        )
    }
}
