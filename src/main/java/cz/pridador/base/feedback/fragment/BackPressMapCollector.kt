/*
 * Forwards the back-press event carried by a form view state to a collector, and emits nothing for
 * states that carry none.
 */
package cz.pridador.base.feedback.fragment

import cz.pridador.base.feedback.viewmodel.form.FeedbackFormViewState
import kotlinx.coroutines.flow.FlowCollector

class BackPressMapCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<FeedbackFormViewState> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: FeedbackFormViewState) {
        val backPress = value.backPress.asEvent
        // When asEvent is null, this state produces no emission downstream.
        if (backPress != null) {
            collector.emit(backPress as T)
        }
    }
}
