/*
 * Holds a count with an optional Param.FilterParam that defaults to null.
 */
package cz.pridador.catalog.product.list.model.param.data

data class FilterOther(val count: Int, val filterParam: Param.FilterParam? = null)
