/*
 * Turns a FeedbackFormViewState flow into a PlaceHolderState flow by wrapping the downstream
 * collector in ConfirmationStateCollector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.widget.state.PlaceHolderState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmationStateFlow(private val source: Flow<FeedbackFormViewState>) : Flow<PlaceHolderState> {

    /**
     * Emits one PlaceHolderState for each source state.
     */
    override suspend fun collect(collector: FlowCollector<PlaceHolderState>) = source.collect(ConfirmationStateCollector(collector))
}
