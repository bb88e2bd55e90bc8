/*
 * Passes the confirmationState of each FeedbackFormViewState on to a PlaceHolderState collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationStateCollector<T>(private val collector: FlowCollector<PlaceHolderState>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every state is forwarded, repeats included, and a value of another type fails the cast.
        collector.emit((value as FeedbackFormViewState).confirmationState)
    }
}
