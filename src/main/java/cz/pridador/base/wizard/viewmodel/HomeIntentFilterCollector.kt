/*
 * Forwards an action-state pair downstream only when its action is OnScreenFinished. Every other
 * pair is dropped without emitting anything.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class HomeIntentFilterCollector(private val downstream: FlowCollector<Pair<WizardAction, WizardState>>) : FlowCollector<Pair<WizardAction, WizardState>> {
    override suspend fun emit(value: Pair<WizardAction, WizardState>) {
        if (value.first is WizardAction.OnScreenFinished) {
            downstream.emit(value)
        }
    }
}
