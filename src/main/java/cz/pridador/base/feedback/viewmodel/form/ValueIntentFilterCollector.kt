/*
 * Forwards unchanged only values whose Pair first element is a ReasonClicked action; others are
 * dropped, and non-Pair values make the cast throw.
 */
package cz.pridador.base.feedback.viewmodel.form

import kotlinx.coroutines.flow.FlowCollector

class ValueIntentFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val action = (value as Pair<*, *>).first
        if (action is FeedbackFormAction.ReasonClicked) {
            collector.emit(value)
        }
    }
}
