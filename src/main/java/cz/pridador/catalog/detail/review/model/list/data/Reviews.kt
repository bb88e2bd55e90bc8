/*
 * Holds a review list and a hasNext flag, both internal so only code in the same module can read
 * them.
 */
package cz.pridador.catalog.detail.review.model.list.data

data class Reviews(
    internal val values: List<Review>,
    internal val hasNext: Boolean,
)
