/*
 * Maps each form state to a Boolean, one output per state, derived from whether the form items are
 * still loading.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.mvi.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class HasFormDataCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // True only when formItems is DataResult.Loading. Any other result, including an error,
        // gives false.
        downstream.emit(value.formItems is DataResult.Loading)
    }

}
