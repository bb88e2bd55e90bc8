/*
 * Adapts a flow of action and state pairs into a flow of back-press state modifiers, collecting
 * through OnBackPressedStateCollector with the given view model.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class OnBackPressedStateFlow(
    private val source: Flow<Pair<Any?, FeedbackFormViewState>>,
    private val viewModel: FeedbackFormViewModel
) : Flow<StateModifier<FeedbackFormViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<FeedbackFormViewState>>) =
        source.collect(OnBackPressedStateCollector(collector, viewModel))
}
