package cz.pridador.catalog.detail.discussion.viewmodel.post

import app.ui.HtmlLinks.LinkClickData
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

/**
 * Being sealed, a `when` over these intents can be exhaustive, so adding a subtype forces every
 * such `when` to handle it.
 */
sealed class PostAction : MviIntent {

    data class OnViewInitialized(val productIdWithParentPost: ProductIdWithParentPost) : PostAction()

    data class OnThumbUpClicked(val discussionPostItem: DiscussionPostItem) : PostAction()

    data class OnThumbDownClicked(val discussionPostItem: DiscussionPostItem) : PostAction()

    data class OnRepliesClicked(val discussionPost: DiscussionPost) : PostAction()

    data class OnReplyClicked(val discussionPost: DiscussionPost) : PostAction()

    data class OnUrlClicked(val data: LinkClickData) : PostAction()

    data class OnOrderByChanged(val orderBy: OrderByState) : PostAction()

    data class OnShowOnlyWithoutAnswerChanged(val showOnlyWithoutAnswer: Boolean) : PostAction()

    /**
     * Actions without data are singleton objects, so every dispatch reuses one instance and
     * equality is by identity.
     */
    object OnLoadMore : PostAction()

    object OnRefresh : PostAction()

    object OnBackClicked : PostAction()
}
