/*
 * Wraps each kind of row in the discussion list (settings header, parent post, post, loading
 * placeholders, error and empty state) as a subtype carrying its view type int and a payload. Rows
 * without data are singleton objects that report PayloadItem.NO_DATA, while data classes carry
 * DiscussionSettings or DiscussionPostItem. Each subtype's isSame decides which old and new rows
 * count as the same row, and content and change-payload checks fall back to PayloadItem's
 * defaults.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.model.data.DiscussionSettings

/**
 * The view type is the ItemType ordinal, the same key DiscussionPostListAdapter uses to pick a
 * delegate, so both sides stay in step even if the enum is reordered.
 */
sealed class DiscussionPostAdapterItem<T>(final override val viewType: Int) :
    PayloadItem<DiscussionPostAdapterItem<*>> {
    /**
     * A singleton, so any two empty rows match by type alone.
     */
    object EmptyAdapterItem : DiscussionPostAdapterItem<Unit>(
        ItemType.EMPTY.ordinal
    ) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean = newItem is EmptyAdapterItem
    }

    object ErrorAdapterItem : DiscussionPostAdapterItem<Unit>(
        ItemType.ERROR.ordinal
    ) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean = newItem is ErrorAdapterItem
    }

    data class DiscussionSettingsAdapterItem(
        override val payload: DiscussionSettings
    ) : DiscussionPostAdapterItem<DiscussionSettings>(
        ItemType.DISCUSSION_SETTINGS.ordinal
    ) {
        /**
         * Matches only when the new row is also a settings row and its payload equals this one.
         */
        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean =
            (newItem as? DiscussionSettingsAdapterItem)?.payload == payload
    }

    data class PostAdapterItem(
        override val payload: DiscussionPostItem
    ) : DiscussionPostAdapterItem<DiscussionPostItem>(
        ItemType.POST.ordinal
    ) {
        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean {
            // A row of any other type is never the same as a post.
            val adapterItem = newItem as? PostAdapterItem ?: return false
            // Identity includes rateCnt and discussionPost as well as id, so a post with id 7
            // whose rateCnt goes from 3 to 4 counts as a different row rather than the same row
            // with changed content.
            return adapterItem.payload.id == payload.id
                    && adapterItem.payload.rateCnt == payload.rateCnt
                    && adapterItem.payload.discussionPost == payload.discussionPost
        }
    }

    object PostLoadingAdapterItem : DiscussionPostAdapterItem<Unit>(
        ItemType.POST_LOADING.ordinal
    ) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean =
            newItem is PostLoadingAdapterItem
    }

    data class ParentPostAdapterItem(
        override val payload: DiscussionPostItem
    ) : DiscussionPostAdapterItem<DiscussionPostItem>(
        ItemType.PARENT_POST.ordinal
    ) {
        /**
         * Any parent post row matches any other whatever its payload; submitState adds at most one
         * per list.
         */
        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean =
            newItem is ParentPostAdapterItem
    }

    object ParentPostLoadingAdapterItem : DiscussionPostAdapterItem<Unit>(
        ItemType.PARENT_POST_LOADING.ordinal
    ) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean =
            newItem is ParentPostLoadingAdapterItem
    }

    object NextPostsLoadingAdapterItem : DiscussionPostAdapterItem<Unit>(
        ItemType.NEXT_POSTS_LOADING.ordinal
    ) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean =
            newItem is NextPostsLoadingAdapterItem
    }

    /**
     * Ordinals are used as view type ints, so every constant needs a delegate in
     * DiscussionPostListAdapter.mappedDelegates.
     */
    enum class ItemType {
        /**
         * Ordinals start at 0, so POST is view type 0 and EMPTY is 7; inserting a constant shifts
         * every later int.
         */
        POST,
        POST_LOADING,
        NEXT_POSTS_LOADING,
        PARENT_POST,
        PARENT_POST_LOADING,
        DISCUSSION_SETTINGS,
        ERROR,
        EMPTY
    }

    abstract override fun isSame(newItem: DiscussionPostAdapterItem<*>): Boolean
    /**
     * Nullable, so singletons can expose NO_DATA through the same property as data rows.
     */
    abstract override val payload: T?
    override fun getChangePayload(newItem: DiscussionPostAdapterItem<*>): Any? =
        super.getChangePayload(newItem)
    /**
     * Both overrides only forward to PayloadItem's defaults.
     */
    override fun isContentTheSame(newItem: DiscussionPostAdapterItem<*>): Boolean =
        super.isContentTheSame(newItem)
}
