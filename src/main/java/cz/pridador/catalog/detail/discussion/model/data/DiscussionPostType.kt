/*
 * Two-value enum that marks a post as USER or EXPERT.
 */
package cz.pridador.catalog.detail.discussion.model.data

enum class DiscussionPostType {
    USER,
    EXPERT
}
