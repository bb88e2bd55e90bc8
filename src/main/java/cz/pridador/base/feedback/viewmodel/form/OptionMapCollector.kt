/*
 * Converts each incoming Pair whose first element is an OptionChanged action into one
 * FeedbackOption built from that action's name and value.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.model.data.form.FeedbackOption
import kotlinx.coroutines.flow.FlowCollector

class OptionMapCollector<T>(
    private val collector: FlowCollector<FeedbackOption>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values that are not Pairs with an OptionChanged first element make the cast throw.
        val action = (value as Pair<*, *>).first as FeedbackFormAction.OptionChanged
        val result = FeedbackOption(action.name, action.value)
        collector.emit(result)
    }
}
