/*
 * Sort orders, each paired with a numeric id; the ids don't follow declaration order.
 */
package cz.pridador.catalog.product.list.model.product.data

enum class OrderBy(val id: Int) {
    TOP(0),
    SELLING(7),
    EXPENSIVE(2),
    CHEAPEST(1),
    RATING(6),
}
