/*
 * Builds the flat row list for the discussion screen from a DataResult and passes it to
 * DelegateListAdapter.submitItems. Each row is then drawn by the delegate registered in
 * mappedDelegates under its viewType, which is an ItemType ordinal. Delegates are created once as
 * fields, and post, parent post, error and settings delegates are reachable from outside while the
 * loading and empty delegates stay private. Loading and success states share a leading settings
 * header, while error and empty states reduce the list to one row.
 */
package cz.pridador.catalog.detail.discussion.adapter.post

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.discussion.R
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems
import cz.pridador.catalog.detail.discussion.model.data.DiscussionSettings
import cz.pridador.catalog.detail.discussion.model.data.OrderByState

class DiscussionPostListAdapter : DelegateListAdapter<DiscussionPostAdapterItem<*>>() {

    internal val postAdapterDelegate = DiscussionPostAdapter()
    /**
     * Same class as postAdapterDelegate but constructed with true; it serves the parent post rows.
     */
    internal val parentPostAdapterDelegate = DiscussionPostAdapter(true)
    internal val errorDelegate = ErrorItemAdapter()
    private val emptyDelegate = PlaceHolderItemAdapter(
        R.string.product_discussion_empty_state_title,
        R.string.product_discussion_empty_state_description,
        R.raw.lottie_sleeping_dog,
        R.string.product_discussion_empty_state_action,
    )
    /**
     * Separate instance from nextPostsLoadingDelegate although both inflate the same placeholder
     * layout.
     */
    private val postLoadingDelegate = InflatingAdapter(R.layout.discussions_post_placeholder)
    /**
     * Parent post placeholders come from PostViewHolderFactory instead of an inflated placeholder
     * layout.
     */
    private val parentPostLoadingDelegate = PostViewHolderFactory()
    private val nextPostsLoadingDelegate = InflatingAdapter(R.layout.discussions_post_placeholder)
    val discussionSettingsDelegate: DiscussionSettingsAdapter =
        DiscussionSettingsAdapter()

    /**
     * Holds eight keys for the eight ItemType constants; a row whose viewType has no key here has
     * no delegate to draw it.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> =
        mapOf(
            DiscussionPostAdapterItem.ItemType.ERROR.ordinal to errorDelegate,
            DiscussionPostAdapterItem.ItemType.EMPTY.ordinal to emptyDelegate,
            DiscussionPostAdapterItem.ItemType.DISCUSSION_SETTINGS.ordinal to discussionSettingsDelegate,
            DiscussionPostAdapterItem.ItemType.POST.ordinal to postAdapterDelegate,
            DiscussionPostAdapterItem.ItemType.PARENT_POST.ordinal to parentPostAdapterDelegate,
            DiscussionPostAdapterItem.ItemType.POST_LOADING.ordinal to postLoadingDelegate,
            DiscussionPostAdapterItem.ItemType.PARENT_POST_LOADING.ordinal to parentPostLoadingDelegate,
            DiscussionPostAdapterItem.ItemType.NEXT_POSTS_LOADING.ordinal to nextPostsLoadingDelegate,
        )

    /**
     * Submit data for displaying in the Discussion.
     */
    fun submitState(
        contentState: DataResult<DiscussionPostItems>,
        isPost: Boolean,
        orderBy: OrderByState,
        isPremium: Boolean,
    ) {
        // Error and Empty replace the whole list with a single row, so the settings header
        // disappears in those states.
        val items = when (contentState) {
            is DataResult.Loading -> {
                // Each section is added as its own list and then flattened, so an absent optional
                // section adds an empty list rather than being skipped.
                buildList<List<DiscussionPostAdapterItem<*>>> {
                    add(
                        listOf(
                            DiscussionPostAdapterItem.DiscussionSettingsAdapterItem(
                                DiscussionSettings(isPremium, orderBy),
                            ),
                        ),
                    )

                    // With isPost true the loading list is settings, parent loader and three post
                    // loaders, five rows; with false it is four.
                    if (isPost) {
                        add(listOf(DiscussionPostAdapterItem.ParentPostLoadingAdapterItem))
                    }

                    // Three references to the same singleton, each matching the others in isSame.
                    add(List(3) { DiscussionPostAdapterItem.PostLoadingAdapterItem })
                }.flatten()
            }

            is DataResult.Success -> {
                // isPost is not consulted here; the parent row appears only when parentPostItem is
                // non-null.
                val parentPost = contentState.data.parentPostItem

                buildList<List<DiscussionPostAdapterItem<*>>> {
                    add(
                        listOf(
                            DiscussionPostAdapterItem.DiscussionSettingsAdapterItem(
                                DiscussionSettings(isPremium, orderBy),
                            ),
                        ),
                    )

                    add(
                        parentPost?.let {
                            listOf(DiscussionPostAdapterItem.ParentPostAdapterItem(it))
                        } ?: emptyList(),
                    )

                    // One post row per item, in the order the data holds them.
                    add(contentState.data.items.map { DiscussionPostAdapterItem.PostAdapterItem(it) })

                    // A null flag is treated as false, so no trailing loader is shown.
                    val loadNextVisible = contentState.data.loadNextVisible ?: false

                    add(
                        when {
                            // With a parent, 10 posts and loadNextVisible true the list is 1 + 1 +
                            // 10 + 1 = 13 rows.
                            loadNextVisible -> listOf(DiscussionPostAdapterItem.NextPostsLoadingAdapterItem)

                            else -> emptyList()
                        },
                    )
                }.flatten()
            }

            is DataResult.Error -> listOf(DiscussionPostAdapterItem.ErrorAdapterItem)
            is DataResult.Empty -> listOf(DiscussionPostAdapterItem.EmptyAdapterItem)
        }

        // The finished list goes to the base adapter, which compares it with the previous rows
        // through each item's isSame.
        submitItems(items)
    }
}
