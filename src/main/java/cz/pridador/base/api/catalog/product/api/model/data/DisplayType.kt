/*
 * Closed set of display types, usable in exhaustive `when` branches.
 */
package cz.pridador.base.api.catalog.product.api.model.data

enum class DisplayType {
    IN_STOCK,
    EN_ROUTE,
    IN_STOCK_OPEN_BOX,
    IN_STOCK_BROWN_QUALITY,
    OTHER_PREORDER,
    LOOKING_FORWARD,
    LOOKING_FORWARD_KNOWN_DATE,
    OTHER_DROPSHIP
}
