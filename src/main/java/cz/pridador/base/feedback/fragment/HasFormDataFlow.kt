/*
 * Turns a flow of FeedbackFormViewState into a Flow<Boolean> through HasFormDataCollector. The
 * source is read only when the returned flow is collected.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<FeedbackFormViewState>.hasFormDataFlow(): Flow<Boolean> =
    HasFormDataFlow(this)

private class HasFormDataFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect call starts its own source collection, so several collectors each drive
        // the source separately.
        source.collect(HasFormDataCollector(collector))
    }
}
