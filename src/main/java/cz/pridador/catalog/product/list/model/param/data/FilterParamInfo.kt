/*
 * Couples a group and its Param.FilterParam with a set of value ids and a nullable from-to range.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterParamInfo(
    val paramGroup: Param.Group,
    val filterParam: Param.FilterParam,
    val valueIds: Set<Double>,
    val valueFrom: Double?,
    val valueTo: Double?)
