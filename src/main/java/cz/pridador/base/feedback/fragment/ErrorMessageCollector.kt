/*
 * Forwards error messages from form states, turning the state stream into a sparser stream of
 * StringResource values.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorMessageCollector(
    private val downstream: FlowCollector<StringResource>,
) : FlowCollector<FeedbackFormViewState> {

    override suspend fun emit(value: FeedbackFormViewState) {
        // States whose errorMsg.asEvent is null are skipped, so downstream can see fewer values
        // than the source emits.
        value.errorMsg.asEvent?.let { downstream.emit(it) }
    }

}
