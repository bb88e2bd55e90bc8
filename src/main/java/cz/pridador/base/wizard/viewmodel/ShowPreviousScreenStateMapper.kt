package cz.pridador.base.wizard.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class ShowPreviousScreenStateMapper(
    private val collector: FlowCollector<StateModifier<WizardState>>,
    private val viewModel: WizardViewModel,
) : FlowCollector<Pair<WizardAction, WizardState>> {

    /**
     * Emits one modifier per upstream value, so repeated values each yield another previous-page
     * modifier.
     */
    override suspend fun emit(value: Pair<WizardAction, WizardState>) {
        // Every upstream value is replaced by the same previous-page state modifier
        collector.emit(viewModel.stateModifier { PreviousPageStateModifier(this) })
    }
}
