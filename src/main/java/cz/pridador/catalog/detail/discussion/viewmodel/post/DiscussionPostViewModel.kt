package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@Suppress("TooManyFunctions")
class DiscussionPostViewModel : MviViewModel<DiscussionPostListViewState>() {

    class ShowItemsStateModifier(private val items: DiscussionPostItems) : StateModifier {
        override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
            state.copy(contentState = DataResult.Success(items))
    }

    /**
     * Drops any items already shown.
     */
    class ShowErrorStateModifier(private val resource: StringResource) : StateModifier {
        override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
            state.copy(contentState = DataResult.Error(), toastMsg = Event(resource))
    }

    /**
     * Nothing in this class turns the flag back off.
     */
    object EnableFlagStateModifier : StateModifier {
        override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState =
            state.copy(flagEnabled = true)
    }

    // Stores the new ordering in the repository and re-emits the current state
    private fun setOrderByFlow(orderBy: OrderByState) = flow {
        repository.setOrderBy(orderBy)
        emit(stateModifier { copy() })
    }

    /**
     * flatMapLatest cancels the previous inner flow when a new ordering arrives, so a superseded
     * setOrderBy call may never emit.
     */
    private fun Flow<OrderByState>.setOrderByFlatMap() = flatMapLatest { setOrderByFlow(it) }

    // Stores the filter in the repository and re-emits the current state
    private fun setShowOnlyWithoutAnswerFlow(
        showOnlyWithoutAnswer: Boolean,
    ) = flow {
        repository.setShowOnlyWithoutAnswer(showOnlyWithoutAnswer)
        emit(stateModifier { copy() })
    }

    /**
     * Same as setOrderByFlatMap: a newer filter value cancels the pending store of the older one.
     */
    private fun Flow<Boolean>.setShowOnlyWithoutAnswerFlatMap() =
        flatMapLatest { setShowOnlyWithoutAnswerFlow(it) }

    object MarkItemsStateModifier : StateModifier {
        override fun invoke(state: DiscussionPostListViewState): DiscussionPostListViewState {
            // requireNotNull throws IllegalArgumentException when getData yields no items, so this
            // must only run after ShowItemsStateModifier, and not after ShowErrorStateModifier has
            // replaced the content.
            val items = requireNotNull(getData(state.contentState)).copy(marked = true)
            return state.copy(contentState = DataResult.Success(items))
        }
    }
}
