/*
 * Reducer that replaces the content and footer parts of a DiscussionWriteViewState with the two
 * values captured at construction and keeps all other fields.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost

internal class PostStateReducer(
    private val contentState: DataResult<DiscussionWritePost>,
    private val footerState: Visibility<Any>,
) : (DiscussionWriteViewState) -> DiscussionWriteViewState {

    override fun invoke(
        stateModifier: DiscussionWriteViewState,
    ): DiscussionWriteViewState {
        // The copy is a new state and the input state is not modified, so applying this reducer
        // twice gives the same result as applying it once.
        return stateModifier.copy(
            contentState = contentState,
            footerState = footerState,
        )
    }
}
