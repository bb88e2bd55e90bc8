/*
 * Passes the form description of each FeedbackFormViewState on to a nullable String collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class FormDescriptionCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unlike the title and button collectors, null is emitted here and not skipped: either
        // getData() or the description being null sends null.
        collector.emit((value as FeedbackFormViewState).formItems.getData()?.description)
    }
}
