/*
 * Emits OptionChanged pairing each received Boolean with the f_2 tag as text.
 */
package cz.pridador.base.feedback.fragment

import androidx.appcompat.widget.f_2
import cz.pridador.base.feedback.viewmodel.form.FeedbackFormAction
import kotlinx.coroutines.flow.FlowCollector

class OptionToggleFlowCollector(
    private val collector: FlowCollector<FeedbackFormAction.OptionChanged>,
    private val view: f_2
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The tag is read on every emission rather than stored. If it changes from A to B, the
        // next emitted true is keyed B.
        collector.emit(
            FeedbackFormAction.OptionChanged(
                key = view.tag.toString(),
                value = value
            )
        )
    }
}
