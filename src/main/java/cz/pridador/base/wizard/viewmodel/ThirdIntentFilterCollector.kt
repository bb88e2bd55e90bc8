/*
 * Forwards an action-state pair downstream only when its action is OnBackPressed; every other pair
 * is dropped.
 */
package cz.pridador.base.wizard.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ThirdIntentFilterCollector(
    private val collector: FlowCollector<Pair<WizardAction, WizardState>>,
) : FlowCollector<Pair<WizardAction, WizardState>> {

    override suspend fun emit(value: Pair<WizardAction, WizardState>) {
        val action = value.first
        // A dropped pair emits nothing.
        if (action is WizardAction.OnBackPressed) {
            collector.emit(value)
        }
    }
}
