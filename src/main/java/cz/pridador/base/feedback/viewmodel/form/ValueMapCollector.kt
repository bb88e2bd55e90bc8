/*
 * Emits the value string of each ReasonClicked action found as the first element of an incoming
 * Pair.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

class ValueMapCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other shape makes the cast throw.
        val action = (value as Pair<*, *>).first as FeedbackFormAction.ReasonClicked
        val result = action.value
        collector.emit(result)
    }
}
