/*
 * Turns a flow of FeedbackFormViewState into a Flow<Boolean> that is true whenever
 * confirmationState is not PlaceHolderState.Idle.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<FeedbackFormViewState>.confirmationInProgressFlow(): Flow<Boolean> =
    ConfirmationInProgressFlow(this)

private class ConfirmationInProgressFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Nothing is read from the source until this runs; each collect call collects the source
        // again through a new wrapping collector.
        source.collect(ConfirmationInProgressCollector(collector))
    }

}
