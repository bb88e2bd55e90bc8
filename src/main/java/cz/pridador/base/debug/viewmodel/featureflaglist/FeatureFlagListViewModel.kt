/*
 * Turns the debug screen's user actions into view-state changes for a feature flag list.
 * processedIntents splits the action stream three ways through small filter flows. The first
 * Refresh and every Dismiss go to the load use case. Every OnFeatureFlagChanged is converted into
 * change parameters for the toggle use case. The use cases report back only through their
 * callbacks, which copy the current FeatureFlagListViewState with new content, progress-dialog or
 * toast fields.
 */
package cz.pridador.base.debug.viewmodel.featureflaglist

import cz.pridador.base.debug.repository.FeatureFlagRepository
import cz.pridador.base.debug.viewmodel.featureflaglist.usecase.ChangeFeatureFlagUseCase
import cz.pridador.base.debug.viewmodel.featureflaglist.usecase.LoadFeatureFlagListUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class FeatureFlagListViewModel(featureFlagListRepository: FeatureFlagRepository) :
    MviViewModel<FeatureFlagListAction, FeatureFlagListViewState>(FeatureFlagListViewState()) {

    /**
     * Load progress lives only in contentState, so a failed reload replaces an earlier Success
     * list with Error instead of keeping the old list on screen.
     */
    private val loadFlagsUseCase = LoadFeatureFlagListUseCase(
        featureFlagListRepository = featureFlagListRepository,
        onLoading = { stateModifier { copy(contentState = DataResult.Loading) } },
        onSuccess = { list -> stateModifier { copy(contentState = DataResult.Success(list)) } },
        onError = { error -> stateModifier { copy(contentState = DataResult.Error(error)) } }
    )

    /**
     * The toggle never touches contentState; it only shows the progress dialog while the change
     * runs and hides it again on success or on error.
     */
    private val toggleFlagUseCase = ChangeFeatureFlagUseCase(
        featureFlagListRepository = featureFlagListRepository,
        onLoading = { stateModifier { copy(progressDialogVisible = true) } },
        onSuccess = { stateModifier { copy(progressDialogVisible = false) } },
        onError = { conflictString ->
            stateModifier {
                // On error the dialog is hidden in the same copy that sets the toast, so no
                // intermediate state shows both the dialog and the message.
                copy(
                    toastMsg = Event(conflictString),
                    progressDialogVisible = false
                )
            }
        }
    )

    /**
     * Maps user actions to state modifiers produced by the use cases.
     */
    override fun Flow<Pair<FeatureFlagListAction, FeatureFlagListViewState>>.processedIntents(): Flow<StateModifier<FeatureFlagListViewState>> =
        merge(
            merge(LoadResultFilterFlow(countedIntents()).take(1), SelectedFlagsFlow(countedIntents()))
                .processWith(loadFlagsUseCase),
            ToggleRequestFlow(CheckedFlagsFlow(countedIntents())).processWith(toggleFlagUseCase)
        )

    // Counts the intent stream and calls postSync when its collection starts.
    private fun Flow<Pair<FeatureFlagListAction, Any>>.countedIntents(): Flow<Pair<FeatureFlagListAction, Any>> {
        // increaseCounter runs when this wrapper is built, not when it is collected;
        // processedIntents calls this function three times, so each pipeline build runs it three
        // times.
        increaseCounter()
        // postSync is deferred with onStart, so it fires once per collection of each wrapped
        // branch, before that branch receives any action.
        return onStart { postSync() }
    }

    /**
     * Feeds the load branch; processedIntents applies take(1) to it, so only the first Refresh
     * ever starts a load and later ones are dropped.
     */
    private class LoadResultFilterFlow(private val upstream: Flow<Pair<FeatureFlagListAction, Any>>) : Flow<Pair<FeatureFlagListAction, Any>> {
        override suspend fun collect(collector: FlowCollector<Pair<FeatureFlagListAction, Any>>) {
            upstream.collect(LoadResultFilterCollector(collector))
        }
    }

    /**
     * Passes on only Refresh actions; the paired second component travels along unchanged.
     */
    private class LoadResultFilterCollector(private val downstream: FlowCollector<Pair<FeatureFlagListAction, Any>>) : FlowCollector<Pair<FeatureFlagListAction, Any>> {
        override suspend fun emit(value: Pair<FeatureFlagListAction, Any>) {
            if (value.first is FeatureFlagListAction.Refresh) {
                downstream.emit(value)
            }
        }
    }

    private class SelectedFlagsFlow(private val upstream: Flow<Pair<FeatureFlagListAction, Any>>) : Flow<Pair<FeatureFlagListAction, Any>> {
        override suspend fun collect(collector: FlowCollector<Pair<FeatureFlagListAction, Any>>) {
            upstream.collect(SelectedFlagsCollector(collector))
        }
    }

    /**
     * Every Dismiss passes with no take limit, so each dismissal starts a fresh load of the list.
     */
    private class SelectedFlagsCollector(private val downstream: FlowCollector<Pair<FeatureFlagListAction, Any>>) : FlowCollector<Pair<FeatureFlagListAction, Any>> {
        override suspend fun emit(value: Pair<FeatureFlagListAction, Any>) {
            if (value.first is FeatureFlagListAction.Dismiss) {
                downstream.emit(value)
            }
        }
    }

    private class CheckedFlagsFlow(private val upstream: Flow<Pair<FeatureFlagListAction, Any>>) : Flow<Pair<FeatureFlagListAction, Any>> {
        override suspend fun collect(collector: FlowCollector<Pair<FeatureFlagListAction, Any>>) {
            upstream.collect(CheckedFlagsCollector(collector))
        }
    }

    /**
     * Passes on only OnFeatureFlagChanged, which the unchecked cast in ToggleRequestCollector
     * depends on.
     */
    private class CheckedFlagsCollector(private val downstream: FlowCollector<Pair<FeatureFlagListAction, Any>>) : FlowCollector<Pair<FeatureFlagListAction, Any>> {
        override suspend fun emit(value: Pair<FeatureFlagListAction, Any>) {
            if (value.first is FeatureFlagListAction.OnFeatureFlagChanged) {
                downstream.emit(value)
            }
        }
    }

    private class ToggleRequestFlow(private val upstream: Flow<Pair<FeatureFlagListAction, Any>>) : Flow<ChangeFeatureFlagUseCase.ChangeFeatureFlagParams> {
        override suspend fun collect(collector: FlowCollector<ChangeFeatureFlagUseCase.ChangeFeatureFlagParams>) {
            upstream.collect(ToggleRequestCollector(collector))
        }
    }

    private class ToggleRequestCollector(private val downstream: FlowCollector<ChangeFeatureFlagUseCase.ChangeFeatureFlagParams>) : FlowCollector<Pair<FeatureFlagListAction, Any>> {
        override suspend fun emit(value: Pair<FeatureFlagListAction, Any>) {
            // The cast holds only because the upstream is CheckedFlagsFlow; any other action type
            // would throw ClassCastException. For example, an action with key "x" and isChecked
            // true becomes params ("x", true).
            val action = value.first as FeatureFlagListAction.OnFeatureFlagChanged
            downstream.emit(ChangeFeatureFlagUseCase.ChangeFeatureFlagParams(action.key, action.isChecked))
        }
    }
}
