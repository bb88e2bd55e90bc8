/*
 * Forwards an action-state pair downstream only when its action is OnPreviousScreen; every other
 * pair is dropped.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SecondIntentFilterCollector(
    private val collector: FlowCollector<Pair<WizardAction, WizardState>>,
) : FlowCollector<Pair<WizardAction, WizardState>> {

    override suspend fun emit(value: Pair<WizardAction, WizardState>) {
        val action = value.first
        // A dropped pair emits nothing.
        if (action is WizardAction.OnPreviousScreen) {
            collector.emit(value)
        }
    }
}
