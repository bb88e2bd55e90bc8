/*
 * For every incoming pair, whatever its action or state, emits a state modifier obtained from the
 * view model whose lambda applies ConfirmationStateModifier.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class OnBackPressedStateCollector(
    private val collector: FlowCollector<StateModifier<FeedbackFormViewState>>,
    private val viewModel: FeedbackFormViewModel
) : FlowCollector<Pair<Any?, FeedbackFormViewState>> {
    override suspend fun emit(value: Pair<Any?, FeedbackFormViewState>) =
        collector.emit(viewModel.stateModifier { ConfirmationStateModifier(it) })
}
