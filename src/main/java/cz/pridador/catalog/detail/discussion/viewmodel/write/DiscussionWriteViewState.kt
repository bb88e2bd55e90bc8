/*
 * Describes everything the discussion-post writing screen shows: the loaded post, footer
 * visibility, confirmation placeholder, a one-shot toast, the target product with parent post,
 * plus the progress-dialog flag and navigation command demanded by the shared state interfaces.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost

/**
 * Defaults form the first frame: content loading, footer hidden, confirmation idle, empty toast
 * event, no target, no dialog and a do-nothing navigation command.
 */
data class DiscussionWriteViewState(
    val contentState: DataResult<DiscussionWritePost> = DataResult.Loading,
    val footerState: Visibility<Any> = Visibility.Hidden,
    val confirmationState: PlaceHolderState = PlaceHolderState.Idle,
    val toastMsg: Event<StringResource> = Event(),
    val productIdWithParentPost: ProductIdWithParentPost? = null,
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, DialogState {

    /**
     * Lists all seven properties in declaration order under the label shown.
     */
    override fun toString() =
        "DiscussionWritePostViewState(" +
            "contentState=$contentState, " +
            "footerState=$footerState, " +
            "confirmationState=$confirmationState, " +
            "toastMsg=$toastMsg, " +
            "productIdWithParentPost=$productIdWithParentPost, " +
            "progressDialogVisible=$progressDialogVisible, " +
            "navCommand=$navCommand" +
            ")"
}
