/*
 * Forwards the confirmationState of each AppRatingViewState to the wrapped PlaceHolderState
 * collector unchanged, including repeated values, because nothing here compares a state with
 * earlier ones.
 */
package cz.pridador.base.apprating.fragment

import cz.pridador.base.apprating.viewmodel.AppRatingViewState
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.FlowCollector

class ConfirmationStateCollector (private val collector: FlowCollector<PlaceHolderState>): FlowCollector<AppRatingViewState> {
    override suspend fun emit(value: AppRatingViewState) {
        collector.emit(value.confirmationState)
    }
}
