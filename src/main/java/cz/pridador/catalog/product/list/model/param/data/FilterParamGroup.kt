/*
 * Couples a Param.Group with a list of FilterParamInfo entries, held as selectedParam.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterParamGroup(val group: Param.Group, val selectedParam: List<FilterParamInfo>)
