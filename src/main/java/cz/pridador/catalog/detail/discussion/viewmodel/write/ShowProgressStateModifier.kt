/*
 * A single shared instance that returns a copy of the state with the progress dialog shown.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

internal object ShowProgressStateModifier : (DiscussionWriteViewState) -> DiscussionWriteViewState {
    override fun invoke(state: DiscussionWriteViewState) =
        state.copy(progressDialogVisible = true)
}
