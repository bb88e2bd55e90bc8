/*
 * Enumerates availability filter choices, each carrying an integer code.
 */
package cz.pridador.catalog.product.list.model.param.data

enum class AvailabilityType(val value: Int) {

    NoFilter(0),
    InStockAlzaOrDrop(1),
    InStockAlzaOnly(2),
}
