/*
 * Holds the post filter for unanswered posts only and the chosen sort order.
 */
package cz.pridador.catalog.detail.discussion.model.data

data class DiscussionSettings(
    val showOnlyWithoutAnswer: Boolean,
    val orderBy: OrderByState,
)
