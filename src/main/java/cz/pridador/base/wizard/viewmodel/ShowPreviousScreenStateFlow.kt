/*
 * Maps each source pair to one state modifier: ShowPreviousScreenStateMapper ignores the pair and
 * emits a PreviousPageStateModifier built by the view model.
 */
package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowPreviousScreenStateFlow(
    private val source: Flow<Pair<WizardAction, WizardState>>,
    private val viewModel: WizardViewModel,
) : Flow<StateModifier<WizardState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<WizardState>>) {
        // The source emits once per modifier.
        source.collect(ShowPreviousScreenStateMapper(collector, viewModel))
    }
}
