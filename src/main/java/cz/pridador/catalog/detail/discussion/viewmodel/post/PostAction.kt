/*
 * Defines the closed set of user intents that the post screen's MVI flow accepts, and each intent
 * carries only the data its event supplies.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import app.ui.HtmlLinks.LinkClickData
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

/**
 * Because the class is sealed, a `when` over PostAction can be checked for exhaustiveness, so
 * adding a subtype shows up at every such match.
 */
sealed class PostAction : MviIntent {

    data class ViewInitialized(val productIdWithParentPost: ProductIdWithParentPost) : PostAction()

    data class ThumbUpClicked(val discussionPostItem: DiscussionPostItem) : PostAction()

    data class ThumbDownClicked(val discussionPostItem: DiscussionPostItem) : PostAction()

    data class RepliesClicked(val discussionPost: DiscussionPost) : PostAction()

    data class ReplyClicked(val discussionPost: DiscussionPost) : PostAction()

    data class UrlClicked(val data: LinkClickData) : PostAction()

    data class OrderByChanged(val orderBy: OrderByState) : PostAction()

    data class ShowOnlyWithoutAnswerChanged(val showOnlyWithoutAnswer: Boolean) : PostAction()

    /**
     * Intents without a payload are singleton objects, so every dispatch shares one instance and
     * compares equal.
     */
    object BottomReached : PostAction()

    object ReloadClicked : PostAction()

    object AddClicked : PostAction()
}
