/*
 * Acts as a state reducer that returns the state copied with showOnlyWithoutAnswer set to the
 * constructor's flag.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

class SetShowOnlyWithoutAnswerState(
    private val showOnlyWithoutAnswer: Boolean,
) : (DiscussionPostListViewState) -> DiscussionPostListViewState {

    /**
     * The result does not depend on the incoming flag, so applying the reducer twice gives the
     * same state.
     */
    override operator fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
        state.copy(showOnlyWithoutAnswer = showOnlyWithoutAnswer)
}
