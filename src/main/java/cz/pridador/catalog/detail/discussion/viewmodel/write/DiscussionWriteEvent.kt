/*
 * Lists the intents the discussion-writing flow can receive as a sealed MviIntent hierarchy, so a
 * `when` over them is exhaustive; each change event carries the new text or checkbox value.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import app.ui.HtmlLinks
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

sealed class DiscussionWriteEvent : MviIntent {
    data class OnViewInitialized(val productIdWithParentPost: ProductIdWithParentPost) : DiscussionWriteEvent()

    data class TextChanged(val text: String) : DiscussionWriteEvent()
    data class EmailChanged(val email: String) : DiscussionWriteEvent()
    data class AnonymousCheckedChanged(val isChecked: Boolean) : DiscussionWriteEvent()
    data class NotificationsCheckedChanged(val isChecked: Boolean) : DiscussionWriteEvent()
    data class OnUrlClicked(val data: HtmlLinks.LinkClickData) : DiscussionWriteEvent()
    /**
     * Actions with no payload are objects, so each is one shared instance and is compared by
     * identity.
     */
    object Submit : DiscussionWriteEvent()
    object Cancel : DiscussionWriteEvent()
    object Retry : DiscussionWriteEvent()
    object Dismiss : DiscussionWriteEvent()
}
