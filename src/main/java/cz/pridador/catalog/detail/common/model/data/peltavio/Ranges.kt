/*
 * Groups year ranges with month ranges. monthRange is nullable and may be absent, while yearRange
 * is never null.
 */
package cz.pridador.catalog.detail.common.model.data.peltavio

data class Ranges(
    val yearRange: List<Range>,
    val monthRange: List<Range>?
)
