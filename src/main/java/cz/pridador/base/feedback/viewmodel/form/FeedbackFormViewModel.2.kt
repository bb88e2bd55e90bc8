/*
 * Turns feedback-form user events into state changes: selecting an option, choosing a reason, and
 * finishing after success. BooleanOptionSelector toggles one option's value inside the form data,
 * and onOptionChanged wraps it as a state modifier. The intent methods call postSync when
 * collection starts, then pass on only send or reason clicks with their state.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackOption
import cz.pridador.base.navigation.command.FinishCommand
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Example: exclusive option "b" with selection {a} gives {b}, and with {b} gives {}. A
 * non-exclusive "b" with {a} gives {a, b}.
 */
internal data class BooleanOptionSelector(private val option: FeedbackOption) : (FeedbackFormViewState) -> FeedbackFormViewState {

    override fun invoke(viewState: FeedbackFormViewState): FeedbackFormViewState {
        // When formItems holds no data, the state is returned unchanged.
        viewState.formItems.getData()?.let { items ->
            //get current selection
            val current = items.options[option.type]?.selectedValues ?: emptyList()
            val newState = if (option.isMutuallyExclusive) {
                // set field value based on checked state either to empty list or to the option value
                if (current.contains(option.value)) emptyList() else listOf(option.value)
            } else {
                // add/remove custom answer to/from field value
                if (current.contains(option.value)) {
                    current - option.value
                } else {
                    current + option.value
                }
            }.toSet()
            // Only an option type already in the map is updated. An unknown type leaves the
            // options as they are, but the state is still rebuilt as a Success.
            val newOptions = items.options.toMutableMap().also { options ->
                items.options[option.type]?.let { old ->
                    options[option.type] = old.copy(selectedValues = newState)
                }
            }
            return viewState.copy(formItems = DataResult.Success(items.copy(options = newOptions)))
        }
        return viewState
    }
}

abstract class FeedbackFormViewModel(
    initialState: FeedbackFormViewState
) : MviViewModel(
    initialState
) {

    /**
     * Only pairs whose action is OnSendClicked pass through, and postSync runs before the first
     * one.
     */
    fun submitIntent(intents: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>): Flow<Pair<FeedbackFormAction, FeedbackFormViewState>> =
        intents
            .onStart { postSync() }
            .filter { it.first is FeedbackFormAction.OnSendClicked }

    fun reasonIntent(intents: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>): Flow<Pair<FeedbackFormAction, FeedbackFormViewState>> =
        intents
            .onStart { postSync() }
            .filter { it.first is FeedbackFormAction.ReasonClicked }

    fun onOptionChanged(flow: Flow<FeedbackOption>): Flow<StateModifier<FeedbackFormViewState>> = flow
        .map { option -> stateModifier { state -> BooleanOptionSelector(option).invoke(state) } }

    /**
     * The reason's selection is replaced by the single code. A null reason stays null, and without
     * data the form items are kept.
     */
    fun onReasonChanged(flow: Flow<String>): Flow<StateModifier<FeedbackFormViewState>> = flow
        .map { code -> stateModifier { state ->
            state.copy(formItems = state.formItems.getData()?.let { data ->
                DataResult.Success(data.copy(reason = data.reason?.copy(selectedValues = setOf(code))))
            } ?: state.formItems)
        } }

    fun onSuccessEnded(flow: Flow<Unit>): Flow<StateModifier<FeedbackFormViewState>> = flow
        .map { stateModifier {
            // The finish command is marked to run after the transition.
            it.copy(navCommand = FinishCommand(afterTransition = true))
        } }
}
