/*
 * Maps each form state to the ErrorData of its formItems, giving a nullable error value for every
 * state received.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class FormItemsErrorCollector(
    private val downstream: FlowCollector<ErrorData?>
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // The safe cast yields null whenever formItems is not a DataResult.Error, so a null is
        // emitted rather than the state being skipped.
        downstream.emit((value.formItems as? DataResult.Error)?.error)
    }

}
