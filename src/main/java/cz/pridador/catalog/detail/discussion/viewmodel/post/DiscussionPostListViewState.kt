/*
 * Holds the discussion post list's view state as one immutable value. This covers the loaded
 * posts, the product id with its parent post, the unanswered-only filter and the sort order, plus
 * the navigation and progress-dialog fields its interfaces require.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

/**
 * Defaults describe the first state: content Loading, no product or parent post, unanswered filter
 * off, sorted by MOST_USEFUL.
 */
data class DiscussionPostListViewState(
    val contentState: DataResult<DiscussionPostItems> = DataResult.Loading,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    val productIdWithParentPost: ProductIdWithParentPost? = null,
    val showOnlyWithoutAnswer: Boolean = false,
    val orderBy: OrderByState = OrderByState.MOST_USEFUL,
) : State, NavigationViewState, DialogState
