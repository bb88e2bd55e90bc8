/*
 * Turns a FeedbackFormViewState flow into a flow of non-null titles through FormTitleCollector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FormTitleFlow(private val source: Flow<FeedbackFormViewState>) : Flow<String> {

    /**
     * A single source collection serves each collect call.
     */
    override suspend fun collect(collector: FlowCollector<String>) = source.collect(FormTitleCollector(collector))
}
