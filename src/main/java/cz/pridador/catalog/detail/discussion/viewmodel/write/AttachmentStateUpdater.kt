package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.widget.state.PlaceHolderState

/**
 * Replaces only confirmationState; copy carries every other view state field over unchanged.
 */
internal class AttachmentStateUpdater(
    private val state: PlaceHolderState
) : (DiscussionWriteViewState) -> DiscussionWriteViewState {
    override fun invoke(viewState: DiscussionWriteViewState): DiscussionWriteViewState =
        viewState.copy(confirmationState = state)
}
