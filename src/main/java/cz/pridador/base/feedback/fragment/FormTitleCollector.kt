/*
 * Passes the form title of each FeedbackFormViewState on to a String collector.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class FormTitleCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // If getData() returns null or the title is null, that state emits nothing, so downstream
        // keeps its last title.
        collector.emit((value as FeedbackFormViewState).formItems.getData()?.title ?: return)
    }
}
