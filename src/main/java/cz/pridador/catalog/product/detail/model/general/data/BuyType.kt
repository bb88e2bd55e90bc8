/*
 * Distinguishes a regular buy from a fast order for a purchase.
 */
package cz.pridador.catalog.product.detail.model.general.data

enum class BuyType {
    BUY,
    FAST_ORDER
}
