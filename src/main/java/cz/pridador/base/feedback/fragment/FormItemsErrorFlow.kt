/*
 * Turns a flow of FeedbackFormViewState into a Flow<ErrorData?> that holds the formItems error. It
 * holds null for every state without one.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.repository.utils.ErrorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<FeedbackFormViewState>.formItemsErrorFlow(): Flow<ErrorData?> =
    FormItemsErrorFlow(this)

private class FormItemsErrorFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<ErrorData?> {

    override suspend fun collect(collector: FlowCollector<ErrorData?>) {
        // Each collect call collects the source anew through FormItemsErrorCollector. There is one
        // output value per source state, with no filtering or deduplication.
        source.collect(FormItemsErrorCollector(collector))
    }

}
