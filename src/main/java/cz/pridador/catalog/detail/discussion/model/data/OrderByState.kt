/*
 * Sort orders for discussion posts, each tagged with a numeric id.
 */
package cz.pridador.catalog.detail.discussion.model.data

enum class OrderByState(val id: Int) {
    MOST_USEFUL(1),
    NEWEST(2)
}
