/*
 * Turns a flow of FeedbackFormViewState into a Flow<StringResource> that carries only the error
 * messages. Downstream receives nothing for states without one.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<FeedbackFormViewState>.errorMessageFlow(): Flow<StringResource> {
    return ErrorMessageFlow(this)
}

private class ErrorMessageFlow(
    private val source: Flow<FeedbackFormViewState>
) : Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        // The source is collected only inside this call and once per call. Its emissions pass
        // through ErrorMessageCollector, which filters them.
        source.collect(ErrorMessageCollector(collector))
    }

}
