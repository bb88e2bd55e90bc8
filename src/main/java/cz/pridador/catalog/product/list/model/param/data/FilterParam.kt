/*
 * Describes a filter by parameter id, a set of value ids and a from-to range whose ends default to
 * 0.0.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterParam(
    val paramId: Int,
    val valueIds: Set<Double> = emptySet(),
    val valueFrom: Double? = 0.0,
    val valueTo: Double? = 0.0
) {
    /**
     * Wraps a nullable paramId and areaId, readable only through the getters.
     */
    class AreaParam(private val paramId: Int?, private val areaId: Int?) {
        fun getAreaId() = areaId
        fun getParamId() = paramId
    }
}
