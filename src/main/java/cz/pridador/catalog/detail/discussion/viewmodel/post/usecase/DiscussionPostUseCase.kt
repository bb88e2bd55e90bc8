/*
 * Base for the discussion use cases that turn a stream of product id and parent post pairs into a
 * stream of caller-defined results T. Subclasses implement process, and toDiscussionPostItem
 * converts a DiscussionPost into the item shown in a list.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post.usecase

import cz.pridador.base.utils.locale.SystemDateTimeProvider
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostType
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import kotlinx.coroutines.flow.Flow
import ui.drawables.StringIds

internal abstract class DiscussionPostUseCase<T> : UseCase<ProductIdWithParentPost, T> {

    abstract override fun Flow<ProductIdWithParentPost>.process(): Flow<T>

    protected fun toDiscussionPostItem(post: DiscussionPost, isReply: Boolean): DiscussionPostItem {
        // rateCnt is upRates minus downRates, so 5 up and 2 down gives 3, and it can go negative.
        // When isReply is true, repliesCnt comes from itemsCnt; otherwise it comes from
        // childrenCnt.
        return DiscussionPostItem(
            id = post.id,
            text = post.text,
            user = when {
                // The expert label is used only when both postType and postSourceType equal the
                // EXPERT ordinal. That check runs first, so an expert post with a blank user still
                // shows as expert, not anonymous.
                post.postType == DiscussionPostType.EXPERT.ordinal &&
                    post.postSourceType == DiscussionPostType.EXPERT.ordinal -> AndroidStringResource.fromInt(StringIds.expert)
                post.user.isNullOrBlank() -> AndroidStringResource.fromInt(StringIds.anonymous)
                else -> StringResource.fromString(post.user)
            },
            rateCnt = post.upRates - post.downRates,
            dateCreated = SystemDateTimeProvider.ofEpochSecond(post.created).date,
            repliesCnt = (post.itemsCnt.takeIf { isReply } ?: post.childrenCnt),
            isUpRated = post.isUpRated,
            isDownRated = post.isDownRated,
            discussionPost = post
        )
    }

}
